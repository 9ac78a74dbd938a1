/*
 * Builds a new value on each get call from a context (first provider), a factory (second provider)
 * and config parameters (third provider).
 */
package unnamed;

public final class CipherProvider implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider factoryProvider;
    public final ValueProvider configProvider;

    public CipherProvider(ValueProvider contextProvider, ValueProvider factoryProvider, ValueProvider configProvider) {
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        ServiceContext context = (ServiceContext) this.contextProvider.get();
        // The second and third providers are cast to concrete provider types, so passing other
        // ValueProvider kinds throws ClassCastException.
        return ((FactoryProvider) this.factoryProvider).get().create(context, ((ConfigProvider) this.configProvider).config().params);
    }
}
