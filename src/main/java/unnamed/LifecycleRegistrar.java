/*
 * Single-method contract for registering an activity lifecycle callbacks object.
 */
package unnamed;

import android.app.Application;

public interface LifecycleRegistrar {
    void register(Application.ActivityLifecycleCallbacks callbacks);
}
