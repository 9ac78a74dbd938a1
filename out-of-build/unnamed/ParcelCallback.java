/*
 * Sends a finished task's ParcelFileDescriptor to a remote listener, with or without the stored
 * flags. Any failure is mapped to an error for that listener. RemoteExceptions from the client are
 * logged instead of thrown.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Passes the file descriptor of a finished task, or its error, to the client.
 */
public final class ParcelCallback implements ResultCallback {

  public final ParcelListener callback;
  public final ParcelFlags flags;

  public ParcelCallback(ParcelOwner owner, ParcelListener callback, ParcelFlags flags) {
    this.callback = callback;
    this.flags = flags;
  }

  @Override
  public void onFailure(Throwable e) {
    try {
      // ErrorMapper turns the throwable into the form the listener accepts before the remote call.
      callback.onError(ErrorMapper.map(e));
    } catch (RemoteException e1) {
      Logger.warning("Service can't call client", e1);
    }
  }

  @Override
  public void onSuccess(Object result) {
    // The cast sits outside the try block, so a result of any other type throws ClassCastException
    // to the caller.
    ParcelFileDescriptor pfd = (ParcelFileDescriptor) result;
    try {
      // A global flag picks between the two send methods; only the flagged path passes the stored
      // flags.
      if ((Boolean) FlagStore.getInstance().getValue(AdConstants.parcelFlag)) {
        callback.sendWithFlags(pfd, flags);
      } else {
        callback.send(pfd);
      }
    } catch (RemoteException e) {
      Logger.warning("Service can't call client", e);
    }
  }
}
