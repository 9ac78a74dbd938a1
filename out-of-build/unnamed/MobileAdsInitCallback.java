/*
 * Completes the MobileAds initialization tracked by an AdapterInitTracker. Either outcome marks
 * the tracker finished and records a status with the milliseconds elapsed since its start time. A
 * failure then fails the tracker's result future, while a success passes the string result to a
 * task on the tracker's executor.
 */
package unnamed;

public final class MobileAdsInitCallback implements ResultCallback {
    public final AdapterInitTracker owner;

    public MobileAdsInitCallback(AdapterInitTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Throwable error) {
        synchronized (this) {
            AdapterInitTracker.setFinished(this.owner, true);
            // The elapsed time is cast to int, and the status is recorded before the future fails.
            AdapterInitTracker.recordStatus(this.owner, "com.google.android.gms.ads.MobileAds", false, "Internal Error.", (int) (AppServices.clock().currentTimeMillis() - AdapterInitTracker.getStartTimeMillis(this.owner)));
            AdapterInitTracker.getResultFuture(this.owner).failWith(new Exception());
        }
    }

    @Override
    public final void onSuccess(Object result) {
        String value = (String) result;
        synchronized (this) {
            AdapterInitTracker.setFinished(this.owner, true);
            AdapterInitTracker.recordStatus(this.owner, "com.google.android.gms.ads.MobileAds", true, "", (int) (AppServices.clock().currentTimeMillis() - AdapterInitTracker.getStartTimeMillis(this.owner)));
            // The remaining success work runs later on the executor, outside this lock.
            AdapterInitTracker.getExecutor(this.owner).execute(new InitSuccessTask(this, value));
        }
    }
}
