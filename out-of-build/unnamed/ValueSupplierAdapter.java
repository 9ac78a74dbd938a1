package unnamed;

/**
 * Builds a new ValueHolder around whatever the source provides on each call.
 */
public final class ValueSupplierAdapter implements HolderFactory {
    public final Provider2 source;

    public ValueSupplierAdapter(Provider2 provider2) {
        this.source = provider2;
    }

    @Override
    public final ValueHolder create() {
        return new ValueHolder((HeldValue) this.source.provide());
    }
}
