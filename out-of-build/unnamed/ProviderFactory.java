/*
 * Dependency factory whose get returns a new ProvidedComponent on every call; create delegates to
 * ProviderImpl.
 */
package unnamed;

public final class ProviderFactory implements DependencyFactory {
    public static ProviderFactory create() {
        return ProviderImpl.create();
    }

    @Override
    public final Object get() {
        return new ProvidedComponent();
    }
}
