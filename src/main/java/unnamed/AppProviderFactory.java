/*
 * Returns the DataStore held by the application; any Application that is not a VellaNixApp makes
 * the cast throw ClassCastException.
 */
package unnamed;

import android.app.Application;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.vellanix.app.VellaNixApp;

public final class AppProviderFactory {
  private AppProviderFactory() {
  }

  public static DataStore<Preferences> create(Application application) {
    return ((VellaNixApp) application).getDataStore();
  }
}
