/*
 * Supplies the stored flag_configuration string from shared preferences, or "{}" when the key is
 * absent.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceFlagSupplier implements java.util.function.Supplier<Object> {
    public final SharedPreferences preferences;

    public PreferenceFlagSupplier(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final Object get() {
        return this.preferences.getString("flag_configuration", "{}");
    }
}
