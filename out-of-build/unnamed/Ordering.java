/*
 * Comparator base whose static factories and chaining methods build composed orderings, such as
 * comparing values by a function's result, and produce sorted immutable copies.
 */
package unnamed;

import java.util.Comparator;

public abstract class Ordering implements Comparator {
    @Override
    public abstract int compare(Object left, Object right);

    public static Ordering natural() {
        return NaturalOrdering.INSTANCE;
    }

    public static Ordering from(Comparator comparator) {
        // An argument that is already an Ordering is returned as is rather than wrapped again.
        boolean isOrdering = comparator instanceof Ordering;
        return isOrdering ? (Ordering) comparator : new ComparatorOrdering(comparator);
    }

    public Ordering usingToString() {
        return onResultOf(Functions.toStringFunction());
    }

    public Ordering onResultOf(Function function) {
        return new FunctionalOrdering(function, this);
    }

    public ImmutableList immutableSortedCopy(Iterable iterable) {
        return ImmutableList.sortedCopyOf(this, iterable);
    }
}
