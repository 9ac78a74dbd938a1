/*
 * Builds a new SignalCollector on each get from the shared default thread pool and the signal
 * sources taken from the second provider. The config provider passed to the constructor is not
 * kept.
 */
package unnamed;

public final class SignalProviderFactory implements DependencyFactory {

    public final DependencyProvider signalSourcesProvider;

    public SignalProviderFactory(DependencyProvider config, DependencyProvider signalSources) {
        this.signalSourcesProvider = signalSources;
    }

    @Override
    public final SignalCollector get() {
        ExecutorService2 executorService = ThreadPools.DEFAULT;
        // Checks the static pool for null before it is handed to the collector.
        Checks.checkNotNull(executorService);
        SignalSources signalSources = ((SignalSourcesProvider) signalSourcesProvider).get();
        return new SignalCollector(executorService, signalSources);
    }
}
