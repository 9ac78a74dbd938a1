/*
 * Calls OuterTaskHolder.reload with the shared instance returned by getInstance.
 */
package unnamed;

public final class ReloadRunnable implements Runnable {
    @Override
    public final void run() {
        OuterTaskHolder.reload(OuterTaskHolder.getInstance());
    }
}
