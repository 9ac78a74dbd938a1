package unnamed;

public final class RequestSupplier implements Provider3 {

    public final Provider2 delayStrategyProvider;
    public final Provider2 clockProvider;

    public RequestSupplier(Provider2 delayStrategy, Provider2 clock) {
        this.delayStrategyProvider = delayStrategy;
        this.clockProvider = clock;
    }

    @Override
    public final Object get() {
        DelayStrategy delayStrategy = ((DelayStrategyProvider) delayStrategyProvider).get();
        TimeSource clock = (TimeSource) clockProvider.get();
        // 2147483647 is Integer.MAX_VALUE passed as a long; each call returns a new request.
        return new ScheduledRequest(delayStrategy, 2147483647L, clock);
    }
}
