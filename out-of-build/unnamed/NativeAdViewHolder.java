/*
 * Exposes a native ad's headline and body and forwards click, impression and view binding to the
 * ad view controller it wraps.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public final class NativeAdViewHolder
extends AdViewHolderBase {
    public final AdViewController adView;
    @Nullable
    private final String headline;
    public final String body;

    public NativeAdViewHolder(AdViewController adView, @Nullable String headline, String body) {
        this.adView = adView;
        this.headline = headline;
        this.body = body;
    }

    @Override
    public final String getBody() {
        return this.body;
    }

    @Override
    public final String getHeadline() {
        return this.headline;
    }

    @Override
    public final void recordClick() {
        this.adView.recordClick();
    }

    @Override
    public final void recordImpression() {
        this.adView.recordImpression();
    }

    @Override
    public final void bindNativeView(@Nullable ObjectWrapperHandle wrapper) {
        // A null wrapper makes binding a no-op. Otherwise the unwrapped object must be a View, or
        // the cast throws.
        if (wrapper == null) {
            return;
        }
        this.adView.bindView((View)WrappedObjects.unwrap(wrapper));
    }
}
