/*
 * Returns, unchanged, the String key from SettingsViewModel's Hilt key module.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.SettingsViewModel_HiltModules$KeyModule;

public final class SettingsViewModelKeyModule {
  private SettingsViewModelKeyModule() {
  }

  public static String provide() {
    return SettingsViewModel_HiltModules$KeyModule.provide();
  }
}
