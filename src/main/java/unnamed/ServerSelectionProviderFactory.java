/*
 * Builds a ServerSelectionViewModel through ServerSelectionViewModel_Factory.newInstance, passing
 * the application, server repository and billing view model in the same order they arrive.
 */
package unnamed;

import android.app.Application;
import com.vellanix.app.ui.viewModel.BillingViewModel;
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel;
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel_Factory;

public final class ServerSelectionProviderFactory {
  private ServerSelectionProviderFactory() {
  }

  public static ServerSelectionViewModel create(Application application, ServerRepository serverRepository,
      BillingViewModel billingViewModel) {
    return ServerSelectionViewModel_Factory.newInstance(application, serverRepository, billingViewModel);
  }
}
