package unnamed;

import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

/**
 * Callbacks that report the outcome of binding to the service back to the owning client.
 */
public final class ServiceConnectionCallbacks extends ConnectionCallbackBase {
    public final ServiceClient owner;

    /**
     * The bundle argument is not passed on; the base receives null instead.
     */
    @BinderThread
    public ServiceConnectionCallbacks(ServiceClient owner, @Nullable int i, Bundle bundle) {
        super(owner, i, null);
        this.owner = owner;
    }

    /**
     * Called with a failed connection result.
     */
    @Override
    public final void handleFailure(ConnectionStatus result) {
        // A retry takes priority: when one is allowed, neither the binding report nor
        // onConnectionFailed runs for this failure.
        if (this.owner.isRetryEnabled() && ServiceClient.canRetry(this.owner)) {
            ServiceClient.retryWithState(this.owner, 16);
            return;
        }
        // The failure is reported to progress callbacks before the owner is told the connection
        // failed.
        this.owner.progressCallbacks.onReportServiceBinding(result);
        this.owner.onConnectionFailed(result);
    }

    /**
     * Called when the service has connected.
     */
    @Override
    public final boolean handleSuccess() {
        // Success reports RESULT_SUCCESS and always returns true; no other outcome is possible
        // here.
        this.owner.progressCallbacks.onReportServiceBinding(ConnectionStatus.RESULT_SUCCESS);
        return true;
    }
}
