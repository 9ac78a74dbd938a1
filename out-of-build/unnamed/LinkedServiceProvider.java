/*
 * Creates a new LinkedService on every get(), resolving a ServiceBackend and then a
 * ServiceFrontend from their providers at call time and casting each to its type.
 */
package unnamed;

public final class LinkedServiceProvider implements DependencyFactory {
    public final DependencyProvider backendProvider;
    public final DependencyProvider frontendProvider;

    public LinkedServiceProvider(DependencyProvider backend, DependencyProvider frontend) {
        this.backendProvider = backend;
        this.frontendProvider = frontend;
    }

    @Override
    public final Object get() {
        ServiceBackend backendValue = (ServiceBackend) this.backendProvider.provide();
        ServiceFrontend frontendValue = (ServiceFrontend) this.frontendProvider.provide();

        return new LinkedService(backendValue, frontendValue);
    }
}
