/*
 * Reports the stored error when run: as unsampled when the TOPICS_UNSAMPLED_ERROR_REPORTING flag
 * is on, otherwise as a normal error, each under its own tag.
 */
package unnamed;

public final class TopicsSignalErrorReporter implements Runnable {
    public final Throwable error;

    public TopicsSignalErrorReporter(Throwable error) {
        this.error = error;
    }

    @Override
    public final void run() {
        if (((Boolean) FlagRegistry.getStore().getValue(AdConstants.TOPICS_UNSAMPLED_ERROR_REPORTING)).booleanValue()) {
            AppServices.getErrorReporter().reportUnsampledError(error, "TopicsSignalUnsampled.fetchTopicsSignal");
        } else {
            AppServices.getErrorReporter().reportError(error, "TopicsSignal.fetchTopicsSignal");
        }
    }
}
