/*
 * Single-method callback interface; implementers supply onComplete, which takes no arguments.
 */
package unnamed;

public interface TaskCallback {
    void onComplete();
}
