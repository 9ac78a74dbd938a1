/*
 * Parcelable pair of strings written as a safe-parcel object. Field 1 holds first and field 2
 * holds second, framed by an object header whose start is recorded and later completed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcelable extends AbstractSafeParcelable {
   /**
    * The creator Android uses to rebuild instances from a parcel.
    */
   public static final Parcelable.Creator<StringPairParcelable> CREATOR = new StringPairParcelableCreator();
   public final String first;
   public final String second;

   public StringPairParcelable(String first, String second) {
      this.first = first;
      this.second = second;
   }

   // This overload always fails.
   public StringPairParcelable(StringPairSource source) {
      throw null;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned start position must be passed to finishObjectHeader after all fields are
      // written.
      int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 1, first, false);
      SafeParcelWriter.writeString(parcel, 2, this.second, false);
      SafeParcelWriter.finishObjectHeader(parcel, headerStart);
   }
}
