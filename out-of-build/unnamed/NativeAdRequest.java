/*
 * Native ad load configuration that adds an optional options object to the common request fields;
 * the constructor passes those fields unchanged to AdLoadConfiguration.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeAdRequest extends AdLoadConfiguration {

    @Nullable
    private final AdOptionsParcelable options;

    public NativeAdRequest(
            Context context,
            String adUnitId,
            Bundle mediationExtras,
            Bundle customExtras,
            boolean isTesting,
            @Nullable Location location,
            int maxAdContentRating,
            int tagForUnderAgeOfConsent,
            @Nullable String contentUrl,
            String signals,
            @Nullable AdOptionsParcelable options) {
        super(context, adUnitId, mediationExtras, customExtras, isTesting, location, maxAdContentRating, tagForUnderAgeOfConsent, contentUrl, signals);
        this.options = options;
    }

    @NonNull
    public AdOptions getNativeAdOptions() {
        // Converts on every call. Because options may be null, the @NonNull result depends on
        // toAdOptions accepting a null argument.
        return AdOptionsParcelable.toAdOptions(options);
    }
}
