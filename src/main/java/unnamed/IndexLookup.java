/*
 * fromNumber maps 0, 1 and 2 to 1, 2 and 3, and any other number to 1.
 */
package unnamed;

public abstract class IndexLookup {
    public static int fromNumber(int number) {
        int[] values = {1, 2, 3};
        for (int index = 0; index < 3; index++) {
            int value = values[index];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == number) {
                return value;
            }
        }
        // Example: fromNumber(5) matches no ordinal and falls through to 1.
        return 1;
    }
}
