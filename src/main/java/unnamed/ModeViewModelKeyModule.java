/*
 * Returns ModeViewModel's view-model key by delegating to the KeyModule in the view model's own
 * package.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.ModeViewModel_HiltModules$KeyModule;

public final class ModeViewModelKeyModule {
  private ModeViewModelKeyModule() {
  }

  public static String provide() {
    return ModeViewModel_HiltModules$KeyModule.provide();
  }
}
