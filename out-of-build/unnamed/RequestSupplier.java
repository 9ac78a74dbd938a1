/*
 * Builds a new ScheduledRequest on each get from a delay strategy and a clock taken from the two
 * providers. Integer.MAX_VALUE is passed as the middle argument.
 */
package unnamed;

public final class RequestSupplier implements DependencyFactory {

    public final DependencyProvider delayStrategyProvider;
    public final DependencyProvider clockProvider;

    public RequestSupplier(DependencyProvider delayStrategy, DependencyProvider clock) {
        this.delayStrategyProvider = delayStrategy;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        // The first provider is cast to DelayStrategyProvider and called through that type, so it
        // must be one.
        DelayStrategy delayStrategy = ((DelayStrategyProvider) delayStrategyProvider).get();
        TimeSource clock = (TimeSource) clockProvider.get();
        // Integer.MAX_VALUE is passed as a long; each call returns a new request.
        return new ScheduledRequest(delayStrategy, Integer.MAX_VALUE, clock);
    }
}
