/*
 * Receives notice that a span of entries was inserted or removed.
 */
package unnamed;

public interface RangeListener {
    void onRangeInserted(int i, int i2);

    void onRangeRemoved(int i, int i2);
}
