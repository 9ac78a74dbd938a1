/*
 * Replays an activity-destroyed event: the stored activity is passed to whichever lifecycle
 * callbacks object is given, so one event can be delivered to several callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityDestroyCallback implements LifecycleCallbackHook {
    public final Activity activity;

    public ActivityDestroyCallback(ActivityProvider activityProvider, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityDestroyed(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityDestroyed(this.activity);
    }
}
