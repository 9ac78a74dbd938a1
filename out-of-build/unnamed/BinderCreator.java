/*
 * Parcelable creator that rebuilds a BinderParcel from the strong binder read off the parcel, and
 * creates typed arrays of BinderParcel for the framework.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return new BinderParcel(binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BinderParcel[size];
    }
}
