/*
 * Returns OnboardingViewModel's view-model key by delegating to the KeyModule in the view model's
 * own package.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.OnboardingViewModel_HiltModules$KeyModule;

public final class OnboardingViewModelKeyModule {
  private OnboardingViewModelKeyModule() {
  }

  public static String provide() {
    return OnboardingViewModel_HiltModules$KeyModule.provide();
  }
}
