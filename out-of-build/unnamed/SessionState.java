/*
 * Mutable holder that pairs session settings with a session listener.
 */
package unnamed;

public final class SessionState {

  public SessionSettings settings;

  public SessionListener listener;

}
