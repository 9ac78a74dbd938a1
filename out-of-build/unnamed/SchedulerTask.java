/*
 * Runnable that looks up an object through OuterTaskHolder.getHolder on the stored holder and
 * calls execute on it.
 */
package unnamed;

public final class SchedulerTask implements Runnable {

    public final OuterTaskHolder holder;

    public SchedulerTask(OuterTaskHolder outerTaskHolder) {
        this.holder = outerTaskHolder;
    }

    @Override
    public final void run() {
        OuterTaskHolder.getHolder(this.holder).execute();
    }
}
