/*
 * Runnable that sends one byte payload through an OutputStream in a single run; IO failures are
 * logged and passed to the exception reporter rather than thrown.
 */
package unnamed;

import android.os.Parcelable;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a length-prefixed byte array to an output stream and always closes the stream.
 */
public final class ParcelPipeWriter implements Runnable {

    public final byte[] bytes;

    public final OutputStream outputStream;

    public ParcelPipeWriter(OutputStream outputStream, byte[] bytes) {
        this.outputStream = outputStream;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        Parcelable.Creator<ParcelReader> creator = ParcelReader.CREATOR;
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(outputStream);
            // writeInt emits the length as four big-endian bytes, so a 10-byte payload goes out as
            // 14 bytes: the int 10, then the ten bytes.
            dataOutputStream.writeInt(bytes.length);
            dataOutputStream.write(bytes);
        } catch (IOException e) {
            LogUtil.debug("Error transporting the ad response", e);
            AppServices.getExceptionReporter().report(e, "LargeParcelTeleporter.pipeData.1");
        } finally {
            // dataOutputStream stays null only if wrapping never completed; otherwise closing the
            // wrapper also closes the underlying stream.
            if (dataOutputStream == null) {
                StreamUtils.closeQuietly(outputStream);
            } else {
                StreamUtils.closeQuietly(dataOutputStream);
            }
        }
    }
}
