/*
 * Binder stub that decodes incoming transactions and routes them to abstract callbacks. Code 2
 * carries one error string for onSignalError, code 3 carries two strings and a Bundle for
 * onSignalsReady, and code 1 is only consumed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class SignalCallbackStub extends BinderStub implements SignalCallback {
   public SignalCallbackStub() {
      super("com.google.android.gms.ads.internal.signals.ISignalCallback");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         String first;
         String second;
         if (code != 2) {
            if (code != 3) {
               // Unknown codes return false to report the transaction as not handled, and no reply
               // is written.
               return false;
            }

            first = data.readString();
            second = data.readString();
            Bundle extras = (Bundle)ParcelHelper.readTypedObject(data, Bundle.CREATOR);
            // Each branch checks the data after reading its arguments and before invoking the
            // callback.
            ParcelHelper.checkFullyRead(data);
            this.onSignalsReady(first, second, extras);
         } else {
            first = data.readString();
            ParcelHelper.checkFullyRead(data);
            this.onSignalError(first);
         }
      } else {
         // Transaction 1 carries two strings that are read and ignored.
         data.readString();
         data.readString();
         ParcelHelper.checkFullyRead(data);
      }

      // Every handled code writes a no-exception header to the reply before returning true.
      reply.writeNoException();
      return true;
   }
}
