/*
 * Wraps another signal source so that failure or a timeout yields a completed null result instead
 * of an error. The type is the delegate's. An optional flag decides whether failures are reported.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutSignal implements SignalSource {
    public final SignalSource delegate;
    public final long timeout;
    public final ScheduledExecutorService scheduler;

    public TimeoutSignal(SignalSource delegate, long timeout, ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.timeout = timeout;
        this.scheduler = scheduler;
    }

    /**
     * Reporting depends on a flag; either way the error is replaced by an immediately completed
     * null future.
     */
    public final FutureResult onSignalFailure(Throwable error) {
        if ((Boolean) FlagRegistry.instance().read(Flags.LOG_SIGNAL_TIMEOUTS)) {
            ErrorReporter.instance().report(error, "OptionalSignalTimeout:" + delegate.getType());
        }
        return FutureHelpers.immediate(null);
    }

    @Override
    public final int getType() {
        return this.delegate.getType();
    }

    @Override
    public final FutureResult getSignal() {
        FutureResult signal = this.delegate.getSignal();
        // The flag chooses the unit, so a timeout of 50 means 50 ms normally and 50 µs when the
        // flag is set.
        TimeUnit timeoutUnit = ((Boolean) FlagRegistry.instance().read(Flags.TIMEOUT_IN_MICROSECONDS)).booleanValue() ? TimeUnit.MICROSECONDS : TimeUnit.MILLISECONDS;
        // A timeout of zero or less applies no limit. Any Throwable, including a timeout, is
        // handled by onSignalFailure on the callback pool.
        return FutureHelpers.catching(
                timeout > 0L ? FutureHelpers.withTimeout(signal, timeout, timeoutUnit, this.scheduler) : signal,
                Throwable.class,
                error -> onSignalFailure((Throwable) error),
                ThreadPools.CALLBACK);
    }
}
