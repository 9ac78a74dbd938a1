/*
 * Builds a new CombinedComponent on every get by taking one object from each provider. Java
 * evaluates arguments left to right, so the first provider is asked before the second.
 */
package unnamed;

public final class DualProvider implements DependencyFactory {
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;

    public DualProvider(DependencyProvider conditionalProvider, DependencyProvider necessaryProvider) {
        this.firstProvider = conditionalProvider;
        this.secondProvider = necessaryProvider;
    }

    @Override
    public final CombinedComponent get() {
        return new CombinedComponent((PrimaryComponent) firstProvider.get(), (SecondaryComponent) secondProvider.get());
    }
}
