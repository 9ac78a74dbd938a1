/*
 * Receives binder transactions for the IGmsCallbacks interface and turns each into a call on an
 * abstract callback method that subclasses implement. dispatchTransaction reads the arguments from
 * the Parcel in the exact order the sender wrote them and hands them to the callback. It then
 * writes a no-exception marker into the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public abstract class GmsCallbacksStub extends BinderStub implements GmsCallbacks {
    public GmsCallbacksStub() {
        // The descriptor identifies the interface this stub answers for and must match the one the
        // remote caller uses.
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        try {
            // Codes 1, 2 and 3 map to onPostInitComplete, onBundleReceived and
            // onPostInitCompleteWithInfo. Any other code returns false without writing to the
            // reply.
            if (code == 1) {
                int statusCode = data.readInt();
                IBinder strongBinder = data.readStrongBinder();
                Bundle bundle = (Bundle) ParcelUtil.readTypedObject(data, Bundle.CREATOR);
                ParcelUtil.finishRead(data);

                onPostInitComplete(statusCode, strongBinder, bundle);
            } else {
                int resultCode;

                if (code == 2) {
                    resultCode = data.readInt();
                    Bundle resultBundle = (Bundle) ParcelUtil.readTypedObject(data, Bundle.CREATOR);
                    ParcelUtil.finishRead(data);

                    onBundleReceived(resultCode, resultBundle);
                } else {
                    if (code != 3) {
                        return false;
                    }

                    resultCode = data.readInt();
                    IBinder resultBinder = data.readStrongBinder();
                    PostInitInfo info = (PostInitInfo) ParcelUtil.readTypedObject(data, PostInitInfo.CREATOR);
                    ParcelUtil.finishRead(data);

                    onPostInitCompleteWithInfo(resultCode, resultBinder, info);
                }
            }

            // This line is reached only after a callback returns normally.
            reply.writeNoException();

            return true;
        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException from a callback, is rethrown
            // unchanged, so the reply gets no no-exception marker.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public abstract void onPostInitComplete(int statusCode, @NonNull IBinder binder, @NonNull Bundle bundle) throws RemoteException;

    @Override
    public abstract void onBundleReceived(int statusCode, @NonNull Bundle bundle) throws RemoteException;

    // Rethrows checked exceptions from the callbacks without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
