/*
 * Builds a new ValueHolder on each create call around the provider's value, cast to HeldValue; any
 * other type throws ClassCastException.
 */
package unnamed;

public final class ValueSupplierAdapter implements HolderFactory {
    public final DependencyProvider source;

    public ValueSupplierAdapter(DependencyProvider source) {
        this.source = source;
    }

    @Override
    public final ValueHolder create() {
        return new ValueHolder((HeldValue) this.source.provide());
    }
}
