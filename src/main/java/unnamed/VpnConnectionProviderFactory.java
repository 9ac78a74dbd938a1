/*
 * Static helper that builds a VpnConnectionViewModel from the VPN client, server repository,
 * server selection view model and context.
 */
package unnamed;

import android.content.Context;
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel;
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel;
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel_Factory;
import io.apivpn.android.apivpn.ApiVpn;

public final class VpnConnectionProviderFactory {
  private VpnConnectionProviderFactory() {
  }

  public static VpnConnectionViewModel create(ApiVpn apiVpn, ServerRepository serverRepository,
      ServerSelectionViewModel serverSelectionViewModel, Context context) {
    // newInstance takes the context before the server selection view model, the reverse of this
    // method's parameter order.
    return VpnConnectionViewModel_Factory.newInstance(apiVpn, serverRepository, context, serverSelectionViewModel);
  }
}
