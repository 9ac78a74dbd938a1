/*
 * Returns BillingViewModel's view-model key by delegating to the KeyModule in the view model's own
 * package.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.BillingViewModel_HiltModules$KeyModule;

public final class BillingViewModelKeyModule {
  private BillingViewModelKeyModule() {
  }

  public static String provide() {
    return BillingViewModel_HiltModules$KeyModule.provide();
  }
}
