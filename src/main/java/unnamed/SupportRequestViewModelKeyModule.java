/*
 * Returns, unchanged, the String key from SupportRequestViewModel's Hilt key module.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.SupportRequestViewModel_HiltModules$KeyModule;

public final class SupportRequestViewModelKeyModule {
  private SupportRequestViewModelKeyModule() {
  }

  public static String provide() {
    return SupportRequestViewModel_HiltModules$KeyModule.provide();
  }
}
