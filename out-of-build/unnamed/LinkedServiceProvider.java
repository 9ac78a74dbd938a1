package unnamed;

public final class LinkedServiceProvider implements Provider3 {
    public final Provider2 backendProvider;
    public final Provider2 frontendProvider;

    public LinkedServiceProvider(Provider2 backend, Provider2 frontend) {
        this.backendProvider = backend;
        this.frontendProvider = frontend;
    }

    /**
     * Creates a new LinkedService per call. The backend is resolved before the frontend, and a
     * provider returning the wrong type throws ClassCastException.
     */
    @Override
    public final Object get() {
        ServiceBackend backendValue = (ServiceBackend) this.backendProvider.provide();
        ServiceFrontend frontendValue = (ServiceFrontend) this.frontendProvider.provide();

        return new LinkedService(backendValue, frontendValue);
    }
}
