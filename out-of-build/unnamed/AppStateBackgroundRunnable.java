/*
 * Under the monitor's lock, the app is switched to background only if the monitor still reports
 * both foreground and paused. In that case each registered listener is told false. Otherwise it
 * only logs, so the state is left as it is if the paused flag was cleared before this ran.
 */
package unnamed;

import java.util.List;

/** Marks the app as backgrounded and notifies the listeners if it is still in the background. */
public final class AppStateBackgroundRunnable implements Runnable {

    public final AppStateMonitor monitor;

    public AppStateBackgroundRunnable(AppStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        synchronized (AppStateMonitor.getLock(this.monitor)) {
            if (AppStateMonitor.isForeground(monitor) && AppStateMonitor.isPaused(monitor)) {
                AppStateMonitor.setForeground(monitor, false);
                LogUtil.debug("App went background");
                for (AppStateListener listener : (List<AppStateListener>) AppStateMonitor.getListeners(this.monitor)) {
                    // Each listener call is caught on its own, so one listener that throws is
                    // logged and the rest are still notified.
                    try {
                        listener.onAppStateChanged(false);
                    } catch (Exception e) {
                        LogUtil.error("", e);
                    }
                }
            } else {
                LogUtil.debug("App is still foreground");
            }
        }
    }
}
