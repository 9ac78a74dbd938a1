package unnamed;

public final class ExecutorProvider implements Provider3 {
    public static ExecutorProvider create() {
        return ExecutorProviderImpl.create();
    }

    @Override
    public final Object get() {
        // Always hands out the shared pool and fails fast if it is null.
        ExecutorService2 executorService2 = ThreadPools.EXECUTOR;
        Preconditions.checkNotNull(executorService2);
        return executorService2;
    }
}
