package unnamed;

public final class SignalProviderFactory implements Provider3 {

    public final Provider2 signalSourcesProvider;

    public SignalProviderFactory(Provider2 config, Provider2 signalSources) {
        this.signalSourcesProvider = signalSources;
    }

    /**
     * Each call builds a new collector on the shared default pool; the sources provider must be a
     * SignalSourcesProvider.
     */
    @Override
    public final SignalCollector get() {
        ExecutorService2 executorService = ThreadPools.DEFAULT;
        Checks.checkNotNull(executorService);
        SignalSources signalSources = ((SignalSourcesProvider) signalSourcesProvider).get();
        return new SignalCollector(executorService, signalSources);
    }
}
