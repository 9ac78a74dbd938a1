/*
 * Returns, unchanged, the String key that ServerSelectionViewModel's Hilt key module provides.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.ServerSelectionViewModel_HiltModules$KeyModule;

public final class ServerSelectionViewModelKeyModule {
  private ServerSelectionViewModelKeyModule() {
  }

  public static String provide() {
    return ServerSelectionViewModel_HiltModules$KeyModule.provide();
  }
}
