/*
 * Contract for a component that renders ads in a WebView and builds ad responses from web content.
 * Lifecycle callbacks report an ad view being shown, clicked, hidden, closed or destroyed, and
 * forward ad events on a rendered ad. canHandle tells whether the implementation applies to a
 * given context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public interface WebViewAdListener {
    void onAdViewShown(AdContent adContent, View view);

    void onAdViewDestroyed(AdContent adContent);

    void onAdEvent(RenderedAd renderedAd, AdEvent adEvent);

    void onAdViewClicked(RenderedAd renderedAd, View view);

    void onAdViewHidden(AdContent adContent, View view);

    void onAdViewClosed(AdContent adContent);

    boolean canHandle(Context context);

    @Nullable
    WebAdResponse createWebAdResponse(String body, WebView webView, String baseUrl, String mimeType, @Nullable String encoding, AdRequestParams adRequestParams, AdRequestListener adRequestListener, @Nullable String userAgent);

    /**
     * Takes the same inputs as createWebAdResponse plus a deepLink string; both may return null,
     * as may createRenderedAd and getUserAgent.
     */
    @Nullable
    WebAdResponse createWebAdResponseWithTarget(String body, WebView webView, String baseUrl, String mimeType, @Nullable String encoding, String deepLink, AdRequestParams adRequestParams, AdRequestListener adRequestListener, @Nullable String userAgent);

    @Nullable
    RenderedAd createRenderedAd(AdRequest adRequest, WebView webView, boolean flag);

    @Nullable
    String getUserAgent(Context context);
}
