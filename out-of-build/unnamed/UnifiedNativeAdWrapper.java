/*
 * Adapts a NativeAdDelegate to NativeAdBase. Plain getters pass straight through, images are
 * rebuilt as NativeImageWrapper copies, and views and objects cross the boundary as
 * ObjectWrapperHandle values, unwrapped on the way in and wrapped on the way out. Null results
 * from the delegate become null handles instead of wrapped nulls, and a missing star rating
 * becomes -1.0.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UnifiedNativeAdWrapper extends NativeAdBase {

    public final NativeAdDelegate delegate;

    public UnifiedNativeAdWrapper(NativeAdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void destroy() {
        this.delegate.destroy();
    }

    @Override
    public final Bundle getExtras() {
        return this.delegate.getExtras();
    }

    @Override
    public final List getImages() {
        // A null image list gives an empty list, not null; each image's drawable, URI, scale,
        // width and height are copied into a new wrapper, keeping the delegate's order.
        List<NativeImage> images = this.delegate.getImages();
        ArrayList wrappedImages = new ArrayList();
        if (images != null) {
            for (NativeImage nativeImage : images) {
                wrappedImages.add(new NativeImageWrapper(nativeImage.getDrawable(), nativeImage.getUri(), nativeImage.getScale(), nativeImage.getWidth(), nativeImage.getHeight()));
            }
        }
        return wrappedImages;
    }

    @Override
    public final float getMediaContentAspectRatio() {
        return this.delegate.getMediaContentAspectRatio();
    }

    @Override
    public final String getPrice() {
        return this.delegate.getPrice();
    }

    @Override
    public final double getStarRating() {
        // The primitive return type cannot carry null, so a missing rating is reported as -1.0; a
        // rating of 4.5 comes back as 4.5.
        if (this.delegate.getStarRating() != null) {
            return this.delegate.getStarRating().doubleValue();
        }
        return -1.0d;
    }

    @Override
    public final String getStore() {
        return this.delegate.getStore();
    }

    @Override
    public final void trackViews(ObjectWrapperHandle viewHandle, ObjectWrapperHandle clickableViewsHandle, ObjectWrapperHandle nonClickableViewsHandle) {
        // The unwrapped objects must be a HashMap, a HashMap and a View, or these casts throw
        // ClassCastException.
        HashMap clickableAssetViews = (HashMap) ObjectWrapper.unwrap(clickableViewsHandle);
        HashMap nonClickableAssetViews = (HashMap) ObjectWrapper.unwrap(nonClickableViewsHandle);
        View view = (View) ObjectWrapper.unwrap(viewHandle);
        this.delegate.trackViews(view, clickableAssetViews, nonClickableAssetViews);
    }

    @Override
    @Nullable
    public final ObjectWrapperHandle getAdChoicesContent() {
        View adChoicesContent = this.delegate.getAdChoicesContent();
        // A missing AdChoices view returns null; getMediaView and getAdObject follow the same
        // rule.
        if (adChoicesContent == null) {
            return null;
        }
        return ObjectWrapper.wrap(adChoicesContent);
    }

    @Override
    public final boolean overridesImpressionRecording() {
        return this.delegate.getOverrideImpressionRecording();
    }

    @Override
    public final boolean overridesClickHandling() {
        return this.delegate.getOverrideClickHandling();
    }

    @Override
    @Nullable
    public final VideoControllerBinder getVideoController() {
        // Without a video controller the result is null; otherwise the controller's binder is
        // returned.
        if (this.delegate.getVideoController() != null) {
            return this.delegate.getVideoController().getController();
        }
        return null;
    }

    @Override
    public final void handleClick(ObjectWrapperHandle objectWrapperHandle) {
        // As in trackViews, the handle must hold a View or the cast throws.
        this.delegate.handleClick((View) ObjectWrapper.unwrap(objectWrapperHandle));
    }

    @Override
    public final void untrackView(ObjectWrapperHandle objectWrapperHandle) {
        this.delegate.untrackView((View) ObjectWrapper.unwrap(objectWrapperHandle));
    }

    @Override
    @Nullable
    public final StringListBinder getStringListBinder() {
        // Always null: this wrapper offers no string-list binder.
        return null;
    }

    @Override
    public final float getCurrentTime() {
        return this.delegate.getCurrentTime();
    }

    @Override
    public final float getDuration() {
        return this.delegate.getDuration();
    }

    @Override
    @Nullable
    public final ObjectWrapperHandle getMediaView() {
        View mediaView = this.delegate.getMediaView();
        if (mediaView == null) {
            return null;
        }
        return ObjectWrapper.wrap(mediaView);
    }

    @Override
    @Nullable
    public final ObjectWrapperHandle getAdObject() {
        Object adObject = this.delegate.getAdObject();
        if (adObject == null) {
            return null;
        }
        return ObjectWrapper.wrap(adObject);
    }

    @Override
    @Nullable
    public final NativeAdImage getIcon() {
        // The icon is copied field by field like each getImages entry; no icon gives null.
        NativeImage icon = this.delegate.getIcon();
        if (icon != null) {
            return new NativeImageWrapper(icon.getDrawable(), icon.getUri(), icon.getScale(), icon.getWidth(), icon.getHeight());
        }
        return null;
    }

    @Override
    public final String getAdvertiser() {
        return this.delegate.getAdvertiser();
    }

    @Override
    public final String getBody() {
        return this.delegate.getBody();
    }

    @Override
    public final String getCallToAction() {
        return this.delegate.getCallToAction();
    }

    @Override
    public final String getHeadline() {
        return this.delegate.getHeadline();
    }
}
