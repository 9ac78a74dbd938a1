/*
 * Sends ad load outcomes to the listener held in the bridge's target. Failures and load errors
 * pass straight through. A loaded render info or view is first stored on the host and only then
 * reported as loaded, so the host already has it when the listener reacts. Every call casts the
 * target to AdViewListener.
 */
package unnamed;

import android.view.View;

public final class AdViewCallbackAdapter extends AdCallbackBase {
    public final AdViewHost host;
    public final AdViewBridge bridge;

    public AdViewCallbackAdapter(AdViewHost host, AdViewBridge bridge, RemoteCallback remoteCallback) {
        this.host = host;
        this.bridge = bridge;
    }

    /**
     * Failures always reach the listener with code 0 and the given message.
     */
    @Override
    public final void onLoadFailed(String errorMessage) {
        ((AdViewListener) this.bridge.target).onAdFailedToLoad(0, errorMessage);
    }

    @Override
    public final void onLoadError(RewardItem rewardItem) {
        ((AdViewListener) this.bridge.target).onAdLoadError(rewardItem);
    }

    @Override
    public final void onRenderInfoLoaded(AdRenderInfo adRenderInfo) {
        AdViewHost.setRenderInfo(this.host, adRenderInfo);
        ((AdViewListener) this.bridge.target).onAdLoaded();
    }

    @Override
    public final void onViewLoaded(ObjectWrapperHandle viewHandle) {
        // The view arrives wrapped in a handle and must be unwrapped before the host can store it.
        View view = (View) ObjectWrappers.unwrap(viewHandle);
        AdViewHost.setView(this.host, view);
        ((AdViewListener) this.bridge.target).onAdLoaded();
    }
}
