package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Factory that wraps Callable tasks in futures.
 */
public final class FutureFactory {
    public final boolean cancellable;
    public final TaskScheduler scheduler;

    /**
     * The tag argument is ignored; only the flag and scheduler are stored.
     */
    public FutureFactory(boolean cancellable, TaskScheduler scheduler, FutureFactoryTag tag) {
        this.cancellable = cancellable;
        this.scheduler = scheduler;
    }

    /**
     * Submits a Callable task for execution, returning a ListenableResult.
     * @param callable The Callable task to execute.
     * @param executor The Executor to run it on.
     * @return A ListenableResult representing the future result.
     */
    public final ListenableResult submit(Callable callable, Executor executor) {
        // Every call builds a new future; nothing is shared between submissions.
        return new CallableResult(this.scheduler, this.cancellable, executor, callable);
    }
}
