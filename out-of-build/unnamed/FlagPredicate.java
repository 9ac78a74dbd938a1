/*
 * Shared validator that accepts an int exactly when FlagChecker.lookup returns nonzero for it.
 */
package unnamed;

public final class FlagPredicate implements IntValidator {
    public static final IntValidator INSTANCE = new FlagPredicate();

    @Override
    public final boolean isValid(int value) {
        return FlagChecker.lookup(value) != 0;
    }
}
