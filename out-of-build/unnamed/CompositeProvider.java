/*
 * Assembles a CompositeService from ten separately supplied dependencies, fetching each through
 * its DependencyProvider only when get() runs. The constructor just stores the providers, so
 * nothing is resolved or checked at construction. A provider that fails, or returns the wrong
 * type, shows up on the first get() as its own exception or a ClassCastException.
 */
package unnamed;

/**
 * Builds a new CompositeService on every get() call from ten dependencies, each resolved through
 * its own DependencyProvider. Constructor arguments, fields, provide() calls and CompositeService arguments
 * all share one order, so reordering any of them silently swaps dependencies of compatible types.
 */
public final class CompositeProvider implements DependencyFactory {
    /**
     * Each field keeps the provider reference, not a resolved value. Whether repeated get() calls
     * share instances depends on what each provider's provide() returns.
     */
    public final DependencyProvider settingsStoreProvider;
    public final DependencyProvider eventLoggerProvider;
    public final DependencyProvider taskSchedulerProvider;
    public final DependencyProvider networkMonitorProvider;
    public final DependencyProvider dataCacheProvider;
    public final DependencyProvider sessionTrackerProvider;
    public final DependencyProvider resourceLoaderProvider;
    public final DependencyProvider timeSourceProvider;
    public final DependencyProvider stateRepositoryProvider;
    public final DependencyProvider errorReporterProvider;

    public CompositeProvider(DependencyProvider settingsStore, DependencyProvider eventLogger, DependencyProvider taskScheduler, DependencyProvider networkMonitor, DependencyProvider dataCache, DependencyProvider sessionTracker, DependencyProvider resourceLoader, DependencyProvider timeSource, DependencyProvider stateRepository, DependencyProvider errorReporter) {
        this.settingsStoreProvider = settingsStore;
        this.eventLoggerProvider = eventLogger;
        this.taskSchedulerProvider = taskScheduler;
        this.networkMonitorProvider = networkMonitor;
        this.dataCacheProvider = dataCache;
        this.sessionTrackerProvider = sessionTracker;
        this.resourceLoaderProvider = resourceLoader;
        this.timeSourceProvider = timeSource;
        this.stateRepositoryProvider = stateRepository;
        this.errorReporterProvider = errorReporter;
    }

    @Override
    public final Object get() {
        // Providers are queried in field order, so any side effects of provide() happen in this
        // sequence. Each cast throws ClassCastException if a provider yields the wrong type, while
        // a null result passes the cast unchanged.
        SettingsStore settingsStoreValue = (SettingsStore) this.settingsStoreProvider.provide();
        EventLogger eventLoggerValue = (EventLogger) this.eventLoggerProvider.provide();
        TaskScheduler taskSchedulerValue = (TaskScheduler) this.taskSchedulerProvider.provide();
        NetworkMonitor networkMonitorValue = (NetworkMonitor) this.networkMonitorProvider.provide();
        DataCache dataCacheValue = (DataCache) this.dataCacheProvider.provide();
        SessionTracker sessionTrackerValue = (SessionTracker) this.sessionTrackerProvider.provide();
        ResourceLoader resourceLoaderValue = (ResourceLoader) this.resourceLoaderProvider.provide();
        TimeSource timeSourceValue = (TimeSource) this.timeSourceProvider.provide();
        StateRepository stateRepositoryValue = (StateRepository) this.stateRepositoryProvider.provide();
        ErrorReporter errorReporterValue = (ErrorReporter) this.errorReporterProvider.provide();

        // Every call builds a fresh CompositeService, and the factory itself keeps no cache.
        return new CompositeService(settingsStoreValue, eventLoggerValue, taskSchedulerValue, networkMonitorValue, dataCacheValue, sessionTrackerValue, resourceLoaderValue, timeSourceValue, stateRepositoryValue, errorReporterValue);
    }
}
