/*
 * Builds a ServiceBundle from four injected providers, asking each provider again on every get
 * call instead of caching the result.
 */
package unnamed;

public final class ServiceBundleProvider implements InstanceFactory {
    public final InstanceProvider primaryProvider;
    public final InstanceProvider secondaryProvider;
    public final InstanceProvider tertiaryProvider;
    public final InstanceProvider quaternaryProvider;

    public ServiceBundleProvider(InstanceProvider primaryProvider, InstanceProvider secondaryProvider, InstanceProvider tertiaryProvider, InstanceProvider quaternaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.quaternaryProvider = quaternaryProvider;
    }

    @Override
    public final ServiceBundle get() {
        // Providers are asked in order from primary to quaternary; each cast throws
        // ClassCastException if a provider returns an object of another type.
        PrimaryDependency primary = (PrimaryDependency) primaryProvider.get();
        SecondaryDependency secondary = (SecondaryDependency) secondaryProvider.get();
        TertiaryDependency tertiary = (TertiaryDependency) tertiaryProvider.get();
        QuaternaryDependency quaternary = (QuaternaryDependency) quaternaryProvider.get();
        // A new ServiceBundle is built on every call.
        return new ServiceBundle(primary, secondary, tertiary, quaternary);
    }
}
