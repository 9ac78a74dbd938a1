/*
 * Hands out the ApiVpn instance returned by ApiVpn.getInstance().
 */
package unnamed;

import io.apivpn.android.apivpn.ApiVpn;

public final class UtilProviderFactory {
  private UtilProviderFactory() {
  }

  public static ApiVpn create() {
    return ApiVpn.getInstance();
  }
}
