/*
 * Signal source of type 0 whose future completes at once with a new EmptySignalData on each call.
 */
package unnamed;

public final class ZeroSignal implements SignalSource {
    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final FutureResult getSignal() {
        return FutureHelpers.immediate(new EmptySignalData());
    }
}
