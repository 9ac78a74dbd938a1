/*
 * Supplies the shared executor held in ThreadPools as a dependency; create delegates construction
 * to ExecutorProviderImpl.
 */
package unnamed;

public final class ExecutorProvider implements DependencyFactory {
    public static ExecutorProvider create() {
        return ExecutorProviderImpl.create();
    }

    @Override
    public final Object get() {
        ExecutorService2 executor = ThreadPools.EXECUTOR;
        Preconditions.checkNotNull(executor);
        return executor;
    }
}
