package unnamed;

/**
 * A simple Runnable task that hands a stored string to the shared runtime settings.
 */
public final class LogMessageTask implements Runnable {
    public final String message;

    /**
     * Constructor initializing the message.
     */
    public LogMessageTask(String message) {
        this.message = message;
    }

    /**
     * Passes the message on.
     */
    @Override
    public final void run() {
        // The task count is read but not used; only the settings update has an effect.
        int i = TaskHost.taskCount;
        AppServices.runtime().settings().update(this.message);
    }
}
