/*
 * Static helper that builds a SettingsRepository on the given Preferences DataStore through
 * SettingsRepository_Factory.newInstance.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.vellanix.app.repository.SettingsRepository_Factory;

public final class SettingsStoreProviderFactory {
  private SettingsStoreProviderFactory() {
  }

  public static SettingsRepository create(DataStore<Preferences> dataStore) {
    return SettingsRepository_Factory.newInstance(dataStore);
  }
}
