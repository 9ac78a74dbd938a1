/*
 * Binder stub for an adapter-initialization callback. Incoming transactions are decoded by code
 * and routed to the abstract onInitialized or onFailed methods, and asInterface turns a binder
 * into a callback, preferring a same-process object over a remote proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdapterInitializationCallbackStub extends BinderStub
    implements AdapterInitializationCallback {

  public AdapterInitializationCallbackStub() {
    super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
  }

  public static AdapterInitializationCallback asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }

    IInterface iInterface =
        iBinder.queryLocalInterface(
            "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    // A local object registered under the same descriptor is returned directly, so in-process
    // calls skip parceling.
    if (iInterface instanceof AdapterInitializationCallback) {
      return (AdapterInitializationCallback) iInterface;
    }

    return new AdapterInitializationCallbackProxy(iBinder);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
    // Code 2 carries no arguments; code 3 carries one failure message string. Unknown codes return
    // false and write no reply.
    switch (code) {
      case 2:
        onInitialized();
        break;
      case 3:
        String message = parcel.readString();
        SafeParcel.checkEnd(parcel);
        onFailed(message);
        break;
      default:
        return false;
    }

    // The reply header is written only for handled codes, after the callback has run.
    reply.writeNoException();
    return true;
  }
}
