/*
 * Rebuilds a BinderPair from a parcel by reading field-tagged entries until the end position
 * returned by validateObjectHeader. Field 1 becomes the first binder, field 2 the second, and any
 * other id is skipped.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderPairCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // A field missing from the parcel leaves its binder null, so BinderPair can receive nulls.
      IBinder first = null;
      IBinder second = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         // If an id appears twice, the later read overwrites the earlier value.
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               second = SafeParcelReader.readIBinder(parcel, header);
            }
         } else {
            first = SafeParcelReader.readIBinder(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new BinderPair(first, second);
   }

   @Override
   public final Object[] newArray(int size) {
      return new BinderPair[size];
   }
}
