/*
 * Returns, unchanged, the String key from VpnConnectionViewModel's Hilt key module.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.VpnConnectionViewModel_HiltModules$KeyModule;

public final class VpnConnectionViewModelKeyModule {
  private VpnConnectionViewModelKeyModule() {
  }

  public static String provide() {
    return VpnConnectionViewModel_HiltModules$KeyModule.provide();
  }
}
