/*
 * Builds settings messages starting from the default instance. The second constructor ignores its
 * argument and delegates to the first.
 */
package unnamed;

public final class SettingsMessageBuilder
extends GeneratedBuilder
implements MessageAccessor {
    public SettingsMessageBuilder() {
        super(SettingsMessage.defaultInstance());
    }

    public SettingsMessageBuilder(SettingsAccess access) {
        this();
    }
}
