/*
 * Rebuilds a ParcelReader from a parcel by scanning field-tagged entries up to the end position.
 * Only field 2 is decoded, as a ParcelFileDescriptor through its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class FileDescriptorParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Stays null when field 2 is absent, and a repeated field 2 replaces the earlier descriptor.
      ParcelFileDescriptor descriptor = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         if (SafeParcelReader.getFieldId(header) != 2) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            descriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelReader(descriptor);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelReader[size];
   }
}
