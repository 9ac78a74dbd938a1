/*
 * Returns PaymentViewModel's view-model key by delegating to the KeyModule in the view model's own
 * package.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.PaymentViewModel_HiltModules$KeyModule;

public final class PaymentViewModelKeyModule {
  private PaymentViewModelKeyModule() {
  }

  public static String provide() {
    return PaymentViewModel_HiltModules$KeyModule.provide();
  }
}
