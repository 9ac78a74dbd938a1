/*
 * On each get, builds a new ConfigSignal from the shared ExecutorHolder executor and a
 * ConfigSource taken from the second provider.
 */
package unnamed;

public final class ConfigProvider implements DependencyFactory {
    public final DependencyProvider sourceProvider;

    public ConfigProvider(DependencyProvider unusedProvider, DependencyProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final ConfigSignal get() {
        BackgroundExecutor executor = ExecutorHolder.executor;
        // The shared executor is checked here, before ConfigSignal is built.
        NullChecks.checkNotNull(executor);
        return new ConfigSignal(executor, (ConfigSource) this.sourceProvider.get());
    }
}
