package unnamed;

public final class ConfigProvider implements Provider3 {
    public final Provider2 sourceProvider;

    /**
     * The first provider is ignored.
     */
    public ConfigProvider(Provider2 unusedProvider, Provider2 sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final ConfigSignal get() {
        BackgroundExecutor executor = ExecutorHolder.executor;
        // Fails if the shared executor has not been set before get is called.
        NullChecks.checkNotNull(executor);
        return new ConfigSignal(executor, (ConfigSource) this.sourceProvider.get());
    }
}
