/*
 * Binder stub that decodes incoming transactions for the rewarded-ad load callback descriptor and
 * forwards each to the matching abstract callback.
 */
package unnamed;

import android.os.Parcel;

public abstract class RewardedAdLoadCallbackStub extends BinderStub implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 has no arguments, code 2 carries an int error code and code 3 an AdErrorParcel;
        // any other code returns false without writing a reply.
        if (code == 1) {
            onRewardedAdLoaded();
        } else if (code == 2) {
            int errorCode = data.readInt();
            SafeParcel.finish(data);
            onAdFailedToLoad(errorCode);
        } else if (code != 3) {
            return false;
        } else {
            AdErrorParcel adErrorParcel = (AdErrorParcel) SafeParcel.readParcelable(data, AdErrorParcel.CREATOR);
            SafeParcel.finish(data);
            onRewardedAdFailedToLoad(adErrorParcel);
        }
        // Each handled code writes an empty no-exception reply and returns true.
        reply.writeNoException();
        return true;
    }
}
