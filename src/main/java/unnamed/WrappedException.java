/*
 * An Error subclass that keeps a message and a wrapped cause.
 */
package unnamed;

public final class WrappedException extends Error {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
