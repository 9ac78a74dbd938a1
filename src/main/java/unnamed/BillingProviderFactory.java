/*
 * Builds a BillingViewModel by handing the application, the promo-code use case and a context
 * straight to BillingViewModel_Factory.newInstance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import com.vellanix.app.ui.viewModel.BillingViewModel;
import com.vellanix.app.ui.viewModel.BillingViewModel_Factory;

public final class BillingProviderFactory {
  private BillingProviderFactory() {
  }

  public static BillingViewModel create(Application application,
      SearchPromoCodeUseCase searchPromoCodeUseCase, Context context) {
    return BillingViewModel_Factory.newInstance(application, searchPromoCodeUseCase, context);
  }
}
