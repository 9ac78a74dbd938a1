/*
 * Replays a pause for one fixed activity: dispatchPause calls onActivityPaused on whichever
 * lifecycle callbacks it is given, always passing the activity captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityPauseDispatcher implements LifecycleCallbackHook {
    public final Activity activity;

    public ActivityPauseDispatcher(ActivityProvider activityProvider, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchPause(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityPaused(this.activity);
    }
}
