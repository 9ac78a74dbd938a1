/*
 * extractString reads the source's string, passes it to Checks.notNull, then returns it.
 */
package unnamed;

public abstract class StringExtractor
implements Supplier {
    public static String extractString(StringSource source) {
        String string = source.getString();
        Checks.notNull(string);
        return string;
    }
}
