/*
 * Static factory that builds a new AppPreferences for the given Context on each call.
 */
package unnamed;

import android.content.Context;

public final class AppPreferencesFactory {
  private AppPreferencesFactory() {
  }

  public static AppPreferences create(Context context) {
    return new AppPreferences(context);
  }
}
