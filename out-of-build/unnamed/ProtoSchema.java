/*
 * Declares type-specific operations on untyped message objects: creation, equality, hashing,
 * initialization checks, freezing, merging from a message, bytes or stream, and sizing.
 */
package unnamed;

public interface ProtoSchema {

    Object newInstance();
    boolean isEqual(Object first, Object second);
    int computeHashCode(Object message);
    boolean isInitialized(Object message);

    void makeImmutable(Object message);
    void mergeFrom(Object target, Object source);
    void mergeFromBytes(Object target, byte[] data, int offset, int length, ParseRegistry registry);
    void mergeFromReader(Object target, MessageStream reader);
    int getSerializedSize(Object message);
}
