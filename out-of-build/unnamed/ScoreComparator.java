/*
 * Orders scored items by ascending score using Float.compare, so NaN sorts after every number and
 * -0.0 before 0.0.
 */
package unnamed;

import java.util.Comparator;

public final class ScoreComparator
implements Comparator {
    @Override
    public final int compare(Object object, Object other) {
        ScoredItem first = (ScoredItem)object;
        ScoredItem second = (ScoredItem)other;
        return Float.compare(first.score, second.score);
    }
}
