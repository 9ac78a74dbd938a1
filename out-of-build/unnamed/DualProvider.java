package unnamed;

public final class DualProvider implements Provider3 {
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public DualProvider(Provider2 conditionalProvider, Provider2 necessaryProvider) {
        this.firstProvider = conditionalProvider;
        this.secondProvider = necessaryProvider;
    }

    @Override
    public final CombinedComponent get() {
        // Each call builds a new CombinedComponent; the casts throw ClassCastException if a
        // provider returns another type.
        return new CombinedComponent((PrimaryComponent) firstProvider.get(), (SecondaryComponent) secondProvider.get());
    }
}
