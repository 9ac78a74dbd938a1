/*
 * Wraps each WorkerListener from the provider in a new ExecutorBoundListener bound to the default
 * thread pool; the module argument is ignored.
 */
package unnamed;

public final class ProviderWrapper implements ValueFactory {
    public final ValueProvider provider;

    public ProviderWrapper(ProviderModule module, ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new ExecutorBoundListener((WorkerListener) this.provider.get(), ThreadPools.DEFAULT_EXECUTOR);
    }
}
