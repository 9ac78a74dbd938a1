/*
 * Forwards ad lifecycle events to a replaceable delegate. setDelegate and every callback
 * synchronize on the same lock, so a delegate swap never overlaps a callback in progress. Events
 * that arrive while no delegate is set are dropped.
 */
package unnamed;

public abstract class ForwardingAdListener extends AdEventListener {
    /**
     * Single monitor shared by setDelegate and all six callbacks.
     */
    public final Object lock = new Object();
    public AdEventListener delegate;

    @Override
    public final void onAdClosed() {
        synchronized (this.lock) {
            // The delegate is invoked while the lock is still held, so a setDelegate call from
            // another thread waits until this callback returns.
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    /**
     * Passing null detaches the delegate, and later events are ignored until a new one is set.
     */
    public final void setDelegate(AdEventListener listener) {
        synchronized (this.lock) {
            this.delegate = listener;
        }
    }

    @Override
    public final void onAdOpened() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }

    @Override
    public final void onAdClicked() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdImpression();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        synchronized (this.lock) {
            AdEventListener listener = this.delegate;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }
}
