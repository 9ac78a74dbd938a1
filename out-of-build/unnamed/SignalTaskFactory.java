package unnamed;

import android.content.Context;

public final class SignalTaskFactory implements Provider3 {
    public final Provider2 configProvider;
    public final Provider2 contextProvider;
    public final Provider2 stringProvider;
    public final Provider2 executorProvider;
    public final Provider2 policyProvider;
    public final Provider2 settingsProvider;
    public final Provider2 loggerProvider;

    public SignalTaskFactory(Provider2 configProvider, Provider2 contextProvider, Provider2 stringProvider, Provider2 executorProvider, Provider2 policyProvider, Provider2 settingsProvider, Provider2 loggerProvider) {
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
        Object config = this.configProvider.get();
        // The settings provider must be a SettingsModule; any other type throws ClassCastException
        // here.
        return new SignalTask((AdConfiguration) config, (Context) this.contextProvider.get(), (String) this.stringProvider.get(), (SignalExecutor) this.executorProvider.get(), (SignalPolicy) this.policyProvider.get(), ((SettingsModule) this.settingsProvider).provideSettings(), (EventLogger) this.loggerProvider.get());
    }
}
