package unnamed;

public final class ProviderFactory2 implements Provider3 {

    public ProviderFactory2(Provider2 execProvider2) {}

    /**
     * Each call makes a new AsyncRunner over the shared default pool.
     */
    public static final AsyncRunner createProvider() {
        ExecutorService2 executor = ThreadPools.DEFAULT;
        Checks.checkNotNull(executor);
        return new AsyncRunner(executor);
    }

    @Override
    public final Object get() {
        return createProvider();
    }
}
