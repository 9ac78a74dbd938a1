/*
 * Handles a finished task that yields a list of URIs. It stores the list on the owner and passes
 * it to the listener. It then reports each URI through the owner's reporter, but only when the
 * owner is enabled or the callback is forced. On failure the listener gets a message built from
 * the exception.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/**
 * Stores the received URIs, passes them to the listener and reports them through the owner.
 */
public final class UriListCallback implements ResultCallback {

  public final UriHandler owner;

  public final UriResultListener listener;

  /**
   * When set, the URIs are reported even if the owner is not enabled.
   */
  public final boolean forced;

  public UriListCallback(UriHandler owner, UriResultListener listener,
      boolean forced) {
    this.listener = listener;
    this.forced = forced;
    this.owner = owner;
  }

  @Override
  public void onFailure(Throwable e) {
    try {
      listener.onError("Internal error: " + e.getMessage());
    } catch (RemoteException e2) {
      LogUtil.debug("", e2);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onSuccess(Object result) {
    // The result must be a List of Uri; the unchecked cast is not verified element by element.
    List<Uri> uris = (List<Uri>) result;

    try {
      UriHandler.storeUris(owner, uris);
      listener.onUrisReceived(uris);

      // The URIs are stored and passed to the listener before this check, so that happens even
      // when reporting is skipped.
      if (!UriHandler.isEnabled(owner) && !forced) {
        return;
      }

      for (Uri uri : uris) {
        // A disallowed URI is reported unchanged only while the global flag is on; otherwise it is
        // dropped. An allowed URI is always reported after the session id and "1" are added to it.
        if (!owner.isAllowedUri(uri)) {
          if ((Boolean) FlagStore.getInstance().getValue(AdConstants.uriFlag)) {
            UriHandler.getReporter(owner).report(uri.toString(), null);
          }
          continue;
        }
        Uri enriched = UriHandler.appendQueryParam(owner, uri, UriHandler.getSessionId(owner), "1");
        UriHandler.getReporter(owner).report(enriched.toString(), null);
      }
    } catch (RemoteException e) {
      // A RemoteException ends the loop, so URIs after the failing one are not reported.
      LogUtil.debug("", e);
      return;
    }
  }
}
