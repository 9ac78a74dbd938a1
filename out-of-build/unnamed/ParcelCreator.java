/*
 * Rebuilds ParceledEntry objects from a Parcel for Android's Parcelable machinery and allocates
 * typed arrays of a given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<ParceledEntry> {
    @Override
    public final ParceledEntry createFromParcel(Parcel parcel) {
        return new ParceledEntry(parcel);
    }

    @Override
    public final ParceledEntry[] newArray(int size) {
        return new ParceledEntry[size];
    }
}
