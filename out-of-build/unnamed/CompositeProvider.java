package unnamed;

/**
 * Builds a new CompositeService on every get() call from ten dependencies, each resolved through
 * its own Provider2. Constructor arguments, fields, provide() calls and CompositeService arguments
 * all share one order, so reordering any of them silently swaps dependencies of compatible types.
 */
public final class CompositeProvider implements Provider3 {
    public final Provider2 settingsStoreProvider;
    public final Provider2 eventLoggerProvider;
    public final Provider2 taskSchedulerProvider;
    public final Provider2 networkMonitorProvider;
    public final Provider2 dataCacheProvider;
    public final Provider2 sessionTrackerProvider;
    public final Provider2 resourceLoaderProvider;
    public final Provider2 timeSourceProvider;
    public final Provider2 stateRepositoryProvider;
    public final Provider2 errorReporterProvider;

    public CompositeProvider(Provider2 settingsStore, Provider2 eventLogger, Provider2 taskScheduler, Provider2 networkMonitor, Provider2 dataCache, Provider2 sessionTracker, Provider2 resourceLoader, Provider2 timeSource, Provider2 stateRepository, Provider2 errorReporter) {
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
        // Each cast throws ClassCastException if a provider yields the wrong type. Dependencies
        // are resolved in field order before construction starts.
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

        // No instance is cached here, so each call returns a distinct object.
        return new CompositeService(settingsStoreValue, eventLoggerValue, taskSchedulerValue, networkMonitorValue, dataCacheValue, sessionTrackerValue, resourceLoaderValue, timeSourceValue, stateRepositoryValue, errorReporterValue);
    }
}
