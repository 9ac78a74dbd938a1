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
        PrimaryDependency provider1 = (PrimaryDependency) primaryProvider.get();
        SecondaryDependency provider2 = (SecondaryDependency) secondaryProvider.get();
        TertiaryDependency provider3 = (TertiaryDependency) tertiaryProvider.get();
        QuaternaryDependency provider4 = (QuaternaryDependency) quaternaryProvider.get();
        return new ServiceBundle(provider1, provider2, provider3, provider4);
    }
}
