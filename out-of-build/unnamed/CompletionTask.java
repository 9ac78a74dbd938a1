package unnamed;

/**
 * A Runnable task that moves the value of a finished delegate future into its owner.
 */
public final class CompletionTask implements Runnable {
    public final ResultFuture owner;
    public final ListenableResult future;

    /**
     * Constructor initializes the owner instance and the delegate future.
     */
    public CompletionTask(ResultFuture owner, ListenableResult future) {
        this.owner = owner;
        this.future = future;
    }

    /**
     * Checks if the owner's current state is still this task before completing it.
     */
    @Override
    public final void run() {
        // Check if the expected state (this task instance) is still in place
        if (ResultFuture.getState(this.owner) == this) {
            // Retrieve the completed value from the delegate future
            Object value = ResultFuture.resolveValue(this.future);
            // Attempt to replace this task with the delegate future's result
            if (ResultFuture.stateUpdater().compareAndSetState(this.owner, this, value)) {
                // Runs only for the thread whose compare-and-set won, so completion happens at
                // most once per task.
                ResultFuture.complete(this.owner, false);
            }
        }
    }
}
