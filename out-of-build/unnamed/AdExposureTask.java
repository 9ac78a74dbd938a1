/*
 * A tracker task that, when executed, asks its tracker's service to begin exposure of one ad unit
 * at the task's inherited timestamp.
 */
package unnamed;

public final class AdExposureTask extends AdTracker.TrackerTask {
    public final String adUnitId;
    public final AdTracker adTracker;

    public AdExposureTask(AdTracker adTracker, String adUnitId) {
        adTracker.super();
        this.adUnitId = adUnitId;
        this.adTracker = adTracker;
    }

    @Override
    public final void execute() {
        Preconditions.checkNotNull(AdTracker.getService(adTracker)).beginAdUnitExposure(adUnitId, timestamp);
    }
}
