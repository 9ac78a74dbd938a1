/*
 * Holds mute and volume settings plus an initialized flag, with every accessor synchronized on the
 * instance; the flag counts as unknown until setInitialized first runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VolumeState {
  public boolean muted = false;
  public float volume = 0.0f;
  // Flag indicating whether initialized has been set.
  public final AtomicBoolean initializedFlag = new AtomicBoolean(false);

  /* All fields below are guarded by "this". */
  public boolean initialized = false;

  public final synchronized float getVolume() {
    return volume;
  }

  public final synchronized void setMutedAndVolume(boolean muted, float volume) {
    this.muted = muted;
    this.volume = volume;
  }

  public final synchronized void setInitialized(boolean initialized) {
    this.initialized = initialized;
    // Marks that initialized now holds a real value, even when that value is false.
    this.initializedFlag.set(true);
  }

  public final synchronized boolean isMuted() {
    return muted;
  }

  /**
   * The caller's default applies until setInitialized has run once: getInitializedOrDefault(true)
   * gives true before any call, and false after setInitialized(false).
   */
  public final synchronized boolean getInitializedOrDefault(boolean def) {
    return initializedFlag.get() ? initialized : def;
  }
}
