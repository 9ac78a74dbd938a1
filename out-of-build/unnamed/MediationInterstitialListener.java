/*
 * Callbacks reporting an interstitial mediation adapter's lifecycle (load, failure, open, click,
 * leaving the app, close), each naming the adapter that raised it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface MediationInterstitialListener {
    void onAdClicked(@NonNull MediationInterstitialAdapter adapter);

    void onAdClosed(@NonNull MediationInterstitialAdapter adapter);

    /**
     * Older failure form carrying only a numeric code; the AdError overload below carries a full
     * error object.
     */
    @Deprecated
    void onAdFailedToLoad(@NonNull MediationInterstitialAdapter adapter, int errorCode);

    void onAdFailedToLoad(@NonNull MediationInterstitialAdapter adapter, @NonNull AdError adError);

    void onAdLeftApplication(@NonNull MediationInterstitialAdapter adapter);

    void onAdLoaded(@NonNull MediationInterstitialAdapter adapter);

    void onAdOpened(@NonNull MediationInterstitialAdapter adapter);
}
