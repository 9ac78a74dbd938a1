package unnamed;

import androidx.annotation.NonNull;

/**
 * Item that can be read as a string or as bytes.
 */
public interface ByteConvertible {

    /** Returns a string representation of the item. */
    @NonNull String asString();

    /** Returns a byte array representation of the item. */
    @NonNull byte[] asByteArray();
}
