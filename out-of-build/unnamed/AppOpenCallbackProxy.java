/*
 * Binder proxy for the app-open callback: each method fills a parcel from obtainData and sends it
 * with a fixed transaction code, 2 for shown, 3 for failure and 4 for success.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenCallbackProxy extends BaseProxy implements AppOpenCallback {
    public AppOpenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
    }

    // The argument is not sent; the message written is always the same.
    @Override
    public final void onFailure(String str) {
        Parcel data = obtainData();
        data.writeString("Adapter returned null.");
        sendTransaction(3, data);
    }

    @Override
    public final void onSuccess(RewardItem item) {
        Parcel data = obtainData();
        SafeParcel.writeParcelable(data, item);
        sendTransaction(4, data);
    }

    @Override
    public final void onShown() {
        sendTransaction(2, obtainData());
    }
}
