/*
 * Three-valued enum whose members carry wire numbers 0, 1 and 1000. forNumber maps numbers back to
 * members, and toString prints the number.
 */
package unnamed;

public enum TriState
implements NumberedEnum {
    ENUM_FALSE(0),
    ENUM_TRUE(1),
    ENUM_UNKNOWN(1000);

    public static final EnumValueMap internalMap;
    public final int number;

    private TriState(int number) {
        this.number = number;
    }

    /**
     * Numbers other than 0, 1 and 1000 return null rather than throwing; for example 2 gives null
     * and 1000 gives ENUM_UNKNOWN.
     */
    public static TriState forNumber(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 1000) {
                    return null;
                }
                return ENUM_UNKNOWN;
            }
            return ENUM_TRUE;
        }
        return ENUM_FALSE;
    }

    public static EnumVerifier internalGetVerifier() {
        return TriStateVerifier.INSTANCE;
    }

    /**
     * A new array is built on each call, so callers may change it without affecting others.
     */
    public static TriState[] allValues() {
        return new TriState[]{ENUM_FALSE, ENUM_TRUE, ENUM_UNKNOWN};
    }

    /**
     * Prints the number, not the name, so ENUM_UNKNOWN becomes "1000".
     */
    @Override
    public final String toString() {
        return Integer.toString(this.getNumber());
    }

    public final int getNumber() {
        return this.number;
    }

    static {
        internalMap = new EnumValueMap(){};
    }
}
