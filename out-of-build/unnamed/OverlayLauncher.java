/*
 * Opens a full-screen ad overlay for an already loaded ad. launch takes the loaded ad from the
 * finished result future and picks a web view. It keeps the current one unless that view needs
 * replacing and the REPLACE_WEBVIEW flag is on; in that case it builds, configures, tracks and
 * registers a new one. It then puts the view in overlay mode, gathers the volume and display
 * options, calls the optional launch callback, and hands everything to OverlayOpener in an
 * AdOverlayInfoParcel.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class OverlayLauncher implements OverlayAction {
    public final Context context;
    public final AdFactory adFactory;
    public final AdConfigHolder config;
    public final AdRequest request;
    public final AdItem item;
    public final ListenableResult resultFuture;
    public final WebViewHolder webViewHolder;
    public final VolumeState volumeState;
    public final boolean usesVolumeState;
    public final OverlayCallback callback;

    public OverlayLauncher(Context context, AdFactory adFactory, AdConfigHolder config, AdRequest request, AdItem item, ListenableResult resultFuture, WebViewHolder webViewHolder, VolumeState volumeState, boolean usesVolumeState, OverlayCallback callback) {
        this.context = context;
        this.adFactory = adFactory;
        this.config = config;
        this.request = request;
        this.item = item;
        this.resultFuture = resultFuture;
        this.webViewHolder = webViewHolder;
        this.volumeState = volumeState;
        this.usesVolumeState = usesVolumeState;
        this.callback = callback;
    }

    @Override
    public final void launch(boolean z, Context context, LaunchCallback extraLaunchCallback) {
        // The loaded ad taken from the result future supplies the web view settings, the view
        // registry and the overlay listener used below.
        LoadedAd loadedAd = (LoadedAd) FutureUtils.getDone(this.resultFuture);
        WebViewHolder webView;
        try {
            AdItem adResponse = this.item;
            // The existing view is reused in two cases: when it does not need a new web view, or
            // when it does but the replace flag is off.
            if (!this.webViewHolder.needsNewWebView()) {
                webView = this.webViewHolder;
            } else if (!((Boolean) FlagRegistry.getInstance().get(AdConstants.REPLACE_WEBVIEW))) {
                webView = this.webViewHolder;
            } else {
                // Replace the current web view with a freshly created and tracked one.
                WebViewHolder newWebView = this.adFactory.create(this.config.sizeSpec, null, null);
                // The new view gets the loaded ad's settings and starts viewability tracking
                // before it is registered and given listeners.
                WebViewConfigurator.apply(newWebView, loadedAd.getWebViewSettings());
                ViewabilityTracker tracker = new ViewabilityTracker();
                tracker.start(this.context, (View) newWebView);
                // Volume state goes to the registry only when this launcher uses volume state;
                // otherwise null is passed.
                loadedAd.getViewRegistry().registerView(newWebView, true, this.usesVolumeState ? this.volumeState : null);
                newWebView.getWebViewClient().setLoadListener(new TrackedLoadListener(tracker, newWebView));
                newWebView.getWebViewClient().setReadyCallback(() -> newWebView.notifyReady());
                AdIds ids = adResponse.ids;
                // The new view takes the response and request ids from the item, so it reports the
                // same ids as the view it replaces.
                newWebView.setAdIds(ids.responseId, ids.requestId, null);
                webView = newWebView;
            }
        } catch (WebViewCreationException e) {
            LogUtil.error("", e);
            return;
        }
        webView.setOverlayMode(true);
        // The volume state is read only when usesVolumeState is set. Otherwise mute and custom
        // volume are false and volume is 0.0f; for example, with the flag off, shouldMute is never
        // called.
        boolean shouldMute = this.usesVolumeState && this.volumeState.shouldMute(false);
        AppServices.prepareUtil();
        boolean z3 = com.google.android.gms.ads.internal.util.b.i(this.context);
        boolean customVolume = this.usesVolumeState ? this.volumeState.isCustomVolume() : false;
        float volume = this.usesVolumeState ? this.volumeState.getVolume() : 0.0f;
        OverlayOptions overlayOptions = new OverlayOptions(shouldMute, z3, customVolume, volume, -1, z, this.item.hideNavigation, this.item.allowCustomClose);
        // A null callback is allowed and skipped. A non-null one is notified before the overlay
        // opens and is also placed in the parcel.
        if (extraLaunchCallback != null) {
            extraLaunchCallback.onLaunched();
        }
        AppServices.prepareOverlays();
        // The parcel carries the item's orientation, overlay URL and ids, along with the ad unit
        // id from the config.
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel(
                null,
                loadedAd.getOverlayListener(),
                null,
                webView,
                this.item.orientation,
                this.request,
                this.item.overlayUrl,
                overlayOptions,
                this.item.ids.responseId,
                this.item.ids.requestId,
                this.config.adUnitId,
                extraLaunchCallback,
                this.item.useCallback ? this.callback : null);
        // The overlay opens with the context passed to launch, not the context stored in this
        // launcher.
        OverlayOpener.open(context, adOverlayInfoParcel, true);
    }
}
