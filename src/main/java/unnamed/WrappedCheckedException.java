/*
 * A checked Exception that only carries another Throwable as its cause.
 */
package unnamed;

public final class WrappedCheckedException extends Exception {
   public WrappedCheckedException(Throwable cause) {
      super(cause);
   }
}
