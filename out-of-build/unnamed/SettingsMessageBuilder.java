package unnamed;

/**
 * Builder that starts from the default SettingsMessage.
 */
public final class DefaultSettings
extends GeneratedBuilder
implements MessageAccessor {
    public DefaultSettings() {
        super(SettingsMessage.defaultInstance());
    }

    public DefaultSettings(SettingsAccess access) {
        // The access argument is ignored.
        this();
    }
}
