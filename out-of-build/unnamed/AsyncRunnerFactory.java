/*
 * Supplies a new AsyncRunner, built on the shared default thread pool, on every get call. The
 * provider passed to the constructor is never stored or used.
 */
package unnamed;

public final class AsyncRunnerFactory implements DependencyFactory {

    public AsyncRunnerFactory(DependencyProvider executorProvider) {}

    public static final AsyncRunner createAsyncRunner() {
        ExecutorService2 executor = ThreadPools.DEFAULT;
        Checks.checkNotNull(executor);
        return new AsyncRunner(executor);
    }

    @Override
    public final Object get() {
        return createAsyncRunner();
    }
}
