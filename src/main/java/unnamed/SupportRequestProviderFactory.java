/*
 * Static helper that builds a SupportRequestViewModel, which takes no dependencies, through
 * SupportRequestViewModel_Factory.newInstance.
 */
package unnamed;

import com.vellanix.app.ui.viewModel.SupportRequestViewModel;
import com.vellanix.app.ui.viewModel.SupportRequestViewModel_Factory;

public final class SupportRequestProviderFactory {
  private SupportRequestProviderFactory() {
  }

  public static SupportRequestViewModel create() {
    return SupportRequestViewModel_Factory.newInstance();
  }
}
