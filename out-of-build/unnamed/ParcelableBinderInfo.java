/*
 * Parcelable pair of an enabled flag and an optional binder, written in safe-parcel form with the
 * flag as field 1 and the binder as field 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ParcelableBinderInfo extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ParcelableBinderInfo> CREATOR = new BinderInfoCreator();
    public final boolean enabled;
    @Nullable
    private final IBinder binder;

    public ParcelableBinderInfo(boolean enabled, @Nullable IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The offset returned here must be passed to finishObjectHeader, so the header can be
        // completed after the fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, isEnabled());
        // With false, a null binder is left out instead of being written as null.
        SafeParcelWriter.writeIBinder(dest, 2, binder, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    /**
     * Returns null when no binder was given; otherwise wraps it as a RemoteHandle through the
     * stub's asInterface.
     */
    @Nullable
    public final RemoteHandle getHandle() {
        IBinder binder = this.binder;
        if (binder == null) {
            return null;
        }
        return RemoteHandleStub.asInterface(binder);
    }
}
