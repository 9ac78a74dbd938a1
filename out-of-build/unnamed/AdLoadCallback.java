/*
 * Receives ad load results for one ad unit and tag. Success is ignored. A failure is turned into a
 * message and reported to the coordinator with this callback's tag.
 */
package unnamed;

public final class AdLoadCallback extends QQ {
    public final String adUnit;
    public final String tag;
    public final AdLoadCoordinator host;

    public AdLoadCallback(AdLoadCoordinator coordinator, String adUnit, String tag) {
        this.adUnit = adUnit;
        this.tag = tag;
        this.host = coordinator;
    }

    @Override
    public final void onAdLoaded(Object ad) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadCoordinator.reportFailure(this.host, AdLoadCoordinator.describeError(loadAdError), this.tag);
    }
}
