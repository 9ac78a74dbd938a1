/*
 * Records one connection (byte counts, host, port, outbound tag, start and end values, and a
 * display time) for both kotlinx serialization and Android parcels. Parcel writing and reading are
 * hand-written and must follow the same field order. Each nullable number travels as an int flag
 * (0 absent, 1 present), followed by the value only when present. Strings go through writeString
 * and readString, which carry null themselves.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vellanix.app.model.ConnectionHistoryModel")
data class ConnectionHistoryModel(
    val bytes_recvd: Int? = null,
    val bytes_sent: Int? = null,
    val host: String? = null,
    val port: Int? = null,
    val outbound_tag: String? = null,
    val start: Long? = null,
    val end: Long? = null,
    var time: String? = null
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionHistoryModel> = Creator()
    }

    class Creator : Parcelable.Creator<ConnectionHistoryModel> {
        override fun createFromParcel(parcel: Parcel): ConnectionHistoryModel {
            // Arguments follow the write order exactly. Each flag is read before its value, so a 0
            // flag consumes one int and the value read is skipped.
            return ConnectionHistoryModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConnectionHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Adding, removing or reordering a field here requires the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        bytes_recvd.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        bytes_sent.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(host)
        port.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(outbound_tag)
        start.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        end.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(it)
            }
        }
        dest.writeString(time)
    }

    /**
     * Returns 0, since no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
