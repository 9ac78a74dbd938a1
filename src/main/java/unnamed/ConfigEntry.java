/*
 * Immutable config entry holding a key, an optional value and an enabled flag. Each of the three
 * is exposed through its getter.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ConfigEntry {

    public final String key;
    /**
     * May be null; getValue returns it exactly as stored.
     */
    @Nullable private final String value;
    public final boolean enabled;

    /**
     * Only key, value and enabled are stored from these arguments.
     */
    public ConfigEntry(
            String key,
            @Nullable String value,
            boolean flag,
            int index,
            boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }

    /** Config key. */
    public final String getKey() {
        return this.key;
    }

    /** Whether this entry is enabled. */
    public final boolean getEnabled() {
        return this.enabled;
    }

    /** Config value. */
    @Nullable
    public final String getValue() {
        return this.value;
    }
}
