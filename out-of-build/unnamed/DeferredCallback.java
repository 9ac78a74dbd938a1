/*
 * When run, calls handle on the stored signal handler with a null first argument and the stored
 * callback.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
    public final SignalHandler signals;
    public final SignalCallback callbackHandler;

    public DeferredCallback(SignalHandler context, RequestErrorHandler requestErrorHandler, SignalCallback callback) {
        this.signals = context;
        this.callbackHandler = callback;
    }

    @Override
    public final void run() {
        this.signals.handle(null, callbackHandler);
    }
}
