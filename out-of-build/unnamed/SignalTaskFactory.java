/*
 * Assembles a new SignalTask from seven injected providers: configuration, context, a string, an
 * executor, a policy, settings and a logger.
 */
package unnamed;

import android.content.Context;

public final class SignalTaskFactory implements DependencyFactory {
    /**
     * Providers are stored as given and read only when get is called, so constructing the factory
     * resolves nothing.
     */
    public final DependencyProvider configProvider;
    public final DependencyProvider contextProvider;
    public final DependencyProvider stringProvider;
    public final DependencyProvider executorProvider;
    public final DependencyProvider policyProvider;
    public final DependencyProvider settingsProvider;
    public final DependencyProvider loggerProvider;

    /**
     * The argument order matches the order of the SignalTask arguments in get. Two providers of
     * different types that are swapped fail only at get, with a ClassCastException.
     */
    public SignalTaskFactory(DependencyProvider configProvider, DependencyProvider contextProvider, DependencyProvider stringProvider, DependencyProvider executorProvider, DependencyProvider policyProvider, DependencyProvider settingsProvider, DependencyProvider loggerProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.executorProvider = executorProvider;
        this.policyProvider = policyProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new SignalTask, and each provider is asked once per call.
        // The settings provider must be a SettingsModule; any other type throws ClassCastException
        // here.
        return new SignalTask((AdConfiguration) this.configProvider.get(), (Context) this.contextProvider.get(), (String) this.stringProvider.get(), (SignalExecutor) this.executorProvider.get(), (SignalPolicy) this.policyProvider.get(), ((SettingsModule) this.settingsProvider).provideSettings(), (EventLogger) this.loggerProvider.get());
    }
}
