/*
 * A one-method contract that reports a single enabled state through isEnabled.
 */
package unnamed;

public interface SafeModeCheck {
    boolean isEnabled();
}
