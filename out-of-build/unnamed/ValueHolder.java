/*
 * Immutable holder for a single payload set at construction.
 */
package unnamed;

public final class ValueHolder {
    public final Payload payload;

    public ValueHolder(Payload payload) {
        this.payload = payload;
    }
}
