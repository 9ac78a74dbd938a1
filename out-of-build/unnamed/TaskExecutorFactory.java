package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class TaskExecutorFactory implements Provider3 {
    public final Provider2 stateProvider;
    public final Provider2 serviceProvider;

    public TaskExecutorFactory(Provider2 stateProvider, Provider2 serviceProvider) {
        this.stateProvider = stateProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // A new signal is built on every call, with the timeout read from the flag store at that
        // moment.
        SignalSource source = ((SignalSourceFactory) this.stateProvider).get();
        return new TimeoutSignal(source, ((Integer) FlagRegistry.getStore().getValue(AdConstants.SIGNAL_TIMEOUT_MS)).intValue(), (ScheduledExecutorService) this.serviceProvider.get());
    }
}
