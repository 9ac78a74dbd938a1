/*
 * Parcelable request parameters: a key, an enabled flag, a version number and a value. They are
 * written in the SafeParcel format under field ids 1 to 4 in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceRequestParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ServiceRequestParams> CREATOR = new ServiceRequestParamsCreator();
    public final String key;
    public final boolean enabled;
    public final int version;
    public final String value;

    public ServiceRequestParams(String key, boolean enabled, int version, String value) {
        this.key = key;
        this.enabled = enabled;
        this.version = version;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The false argument means a null string is skipped rather than written as a null marker,
        // so a null key or value leaves its field absent from the parcel.
        SafeParcelWriter.writeString(parcel, 1, this.key, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.enabled);
        SafeParcelWriter.writeInt(parcel, 3, this.version);
        SafeParcelWriter.writeString(parcel, 4, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
