/*
 * Parcelable set of three consent booleans. They are written in the SafeParcel format, each under
 * its own field id inside an object header; CREATOR is the factory Android uses to rebuild
 * instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConsentFlags extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ConsentFlags> CREATOR = new ConsentFlagsCreator();
    public final boolean location;
    public final boolean advertisementPerformance;
    public final boolean measurementAndFraudPrevention;

    /**
     * Copies the three answers from the wrapper at construction, so later changes to the wrapper
     * are not reflected here.
     */
    public ConsentFlags(VideoOptionsWrapper defaultDataCollectionConsent) {
        this(defaultDataCollectionConsent.allowsLocation(), defaultDataCollectionConsent.allowsAdvertisementPerformance(), defaultDataCollectionConsent.allowsMeasurementAndFraudPrevention());
    }

    public ConsentFlags(
            boolean location,
            boolean advertisementPerformance,
            boolean measurementAndFraudPrevention) {
        this.location = location;
        this.advertisementPerformance = advertisementPerformance;
        this.measurementAndFraudPrevention = measurementAndFraudPrevention;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header position that finishObjectHeader needs to fill in
        // the total length. Ids 2, 3 and 4 are the wire keys, and the reading side must use the
        // same ids.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 2, this.location);
        SafeParcelWriter.writeBoolean(parcel, 3, this.advertisementPerformance);
        SafeParcelWriter.writeBoolean(parcel, 4, this.measurementAndFraudPrevention);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
