/*
 * Gives one shared FeatureFlags supplier whose value comes from a factory wrapped by
 * LazyProviders.memoize; isEnabled reads that value's feature flag.
 */
package unnamed;

public final class FlagSupplier implements LazyProvider {

    public static FlagSupplier instance = new FlagSupplier();
    public final LazyProvider delegate = LazyProviders.memoize(new FlagProviderFactory());

    public static boolean isEnabled() {
        return ((FeatureFlags) instance.get()).isFeatureEnabled();
    }

    @Override
    public final Object get() {
        return (FeatureFlags) delegate.get();
    }

}
