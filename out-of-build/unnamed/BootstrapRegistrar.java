package unnamed;

public final class BootstrapRegistrar implements Registrant {
    public static final int DEFAULT_TYPE = 0;

    // Registers the bootstrap entry once, when the class is loaded.
    static {
        ProviderRegistry.register(new BootstrapEntry());
    }

    public BootstrapRegistrar(BootstrapMarker marker) {
    }
}
