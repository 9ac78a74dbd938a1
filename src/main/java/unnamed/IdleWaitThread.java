/*
 * Runs a thread that drops its own priority to the lowest level, then blocks on its own monitor.
 * Once interrupted, run returns and the thread ends.
 */
package unnamed;

import android.os.Process;

public final class IdleWaitThread extends Thread {
    public IdleWaitThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        // Park at the lowest priority until interrupted.
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
