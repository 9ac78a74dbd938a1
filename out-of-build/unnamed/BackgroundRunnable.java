/*
 * Moves the application into the background state when run, using the helper and two timestamps
 * stored in the task. It marks the background flag in preferences and on the app. When measurement
 * is disabled it also stops the session and notifies the session timer. It then logs the moment
 * and may flush pending events.
 */
package unnamed;

public final class BackgroundRunnable implements Runnable {

  public BackgroundTask task;

  public BackgroundRunnable(BackgroundTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    BackgroundHelper helper = task.helper;
    // This timestamp is only logged; the separate event timestamp is the one used for stopping the
    // session and the timer.
    long outTimestampMillis = task.timestamp;
    long timestampMillis = task.eventTimestamp;

    helper.app.checkInitialized();
    helper.app.getLogger().info().log("Application going to the background");

    helper.app.getPreferences()
        .backgroundFlag
        .set(true);
    helper.app.setInBackground(true);

    boolean measurementEnabled = helper.app.getConfig().isMeasurementEnabled();
    if (!measurementEnabled) {
      boolean deferredEnabled =
          helper.app.getConfig().isFlagEnabled(FeatureFlags.DEFERRED_STOP);
      // The flag only changes the order: it either stops the session before the timer sees the
      // background event or lets the timer see it first.
      if (deferredEnabled) {
        helper.app.stopSession(false, false, timestampMillis);
        helper.app.sessionTimer.onBackground(timestampMillis);
      } else {
        helper.app.sessionTimer.onBackground(timestampMillis);
        helper.app.stopSession(false, false, timestampMillis);
      }
    }

    helper.app.getLogger().verbose().logLong("Application backgrounded at: timestamp_millis", outTimestampMillis);
    // Pending events are flushed only when this flag is on, whether or not the session was stopped
    // above.
    boolean flushOnBackground = helper.app.getConfig().isFlagEnabled(FeatureFlags.CLEAR_ON_BACKGROUND);
    if (flushOnBackground) {
      helper.app.getEvents().flushPending();
    }
  }
}
