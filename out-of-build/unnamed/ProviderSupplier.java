/*
 * On each get call, returns the value held by the ConfigHolder that the wrapped provider returns.
 */
package unnamed;

public final class ProviderSupplier implements ValueFactory {
    public final ValueProvider provider;

    public ProviderSupplier(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return ((ConfigHolder) this.provider.get()).value();
    }
}
