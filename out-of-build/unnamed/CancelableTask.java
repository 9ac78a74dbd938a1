/*
 * Cancellation token backed by a ResultTask. cancel completes that task with a null result, and
 * each listener is registered as a success listener that runs on the main thread.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CancelableTask extends CancellationToken {
    public final ResultTask taskCompletionSource = new ResultTask();

    public final void cancel() {
        this.taskCompletionSource.setResult(null);
    }

    @Override
    public final CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener listener) {
        this.taskCompletionSource.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CancelListenerAdapter(this, listener));
        return this;
    }
}
