/*
 * Forwards ad load results to the view bridge's target, which is cast to AdViewListener on every
 * call. Loaded, error and reward events each map to one listener method.
 */
package unnamed;

public final class AdCallbackForwarder extends AdLoadCallbackStub {
    public final AdCallbackOwner adCallbackOwner;
    public final AdViewBridge adViewBridge;

    public AdCallbackForwarder(AdCallbackOwner adCallbackOwner, AdViewBridge adViewBridge, CallbackFactory callbackFactory) {
        this.adCallbackOwner = adCallbackOwner;
        this.adViewBridge = adViewBridge;
    }

    @Override
    public final void onAdLoaded(LoadEvent loadEvent) {
        // The owner handles the load event first, and only then is the listener told the ad
        // loaded.
        AdCallbackOwner.handleLoadEvent(this.adCallbackOwner, loadEvent);
        ((AdViewListener) this.adViewBridge.target).onLoaded();
    }

    /**
     * Errors carry no code here, so the listener always receives 0 as the failure code with the
     * message.
     */
    @Override
    public final void onAdError(String errorMessage) {
        ((AdViewListener) this.adViewBridge.target).onLoadFailed(0, errorMessage);
    }

    @Override
    public final void onAdEvent(RewardItem rewardItem) {
        ((AdViewListener) this.adViewBridge.target).onRewardItem(rewardItem);
    }
}
