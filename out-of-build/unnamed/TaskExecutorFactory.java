/*
 * Builds a TimeoutSignal from a SignalSource, the SIGNAL_TIMEOUT_MS flag value read from the flag
 * store on each get, and a scheduled executor.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class TaskExecutorFactory implements DependencyFactory {
    public final DependencyProvider stateProvider;
    public final DependencyProvider serviceProvider;

    public TaskExecutorFactory(DependencyProvider stateProvider, DependencyProvider serviceProvider) {
        this.stateProvider = stateProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // The state provider must itself be a SignalSourceFactory, whose get is called directly.
        SignalSource source = ((SignalSourceFactory) this.stateProvider).get();
        return new TimeoutSignal(source, ((Integer) FlagRegistry.getStore().getValue(AdConstants.SIGNAL_TIMEOUT_MS)).intValue(), (ScheduledExecutorService) this.serviceProvider.get());
    }
}
