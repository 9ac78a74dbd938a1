/*
 * Hosts the app's Compose UI and ties the activity lifecycle to remote config, ad SDK setup,
 * attribution events, the notification permission and reward state. During onCreate the composed
 * content applies remote config defaults and starts a fetch, initializes the ad SDK and then calls
 * loadAd on the UI thread, stores UTM parameters from the launching intent in AppPreferences, and
 * renders the themed navigation graph. onResume writes a session start time to preferences and
 * logs session_start, and onPause reads that time back to log session_end, so each pause measures
 * from the latest resume. A lifecycle observer recreates the activity on resume when AdFreeState
 * asks for it, and the rewarded-ad callbacks keep rewardedInterstitialAd current.
 */
package com.vellanix.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.activity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AdError
import unnamed.AdFreeState
import unnamed.AppPreferences
import unnamed.FullScreenContentCallback
import unnamed.LoadAdError
import unnamed.VellaNixTheme
import unnamed.RemoteConfigDefaults
import unnamed.RewardItem
import unnamed.RewardListener
import unnamed.RewardedInterstitialAd
import unnamed.RewardedInterstitialAdLoadCallback

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), RewardListener {

    /**
     * Any int works as long as onRequestPermissionsResult compares against the same value to
     * recognise this request.
     */
    private val notificationPermissionRequestCode = 2000
    private var sessionStartTime: Long = 0
    /**
     * Set only in RewardedAdLoadCallback.onAdLoaded and reset to null on load failure, dismissal
     * or failure to show, so a non-null value is a loaded ad that has not yet finished.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        activity.onCreate(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        installSplashScreen()
        setContent {

            val remoteConfig = Firebase.remoteConfig
            // Defaults are set first so config keys have values before any fetched config is
            // activated; with a 3600-second minimum interval, another fetch within an hour is
            // served from cache.
            remoteConfig.setDefaultsAsync(RemoteConfigDefaults)
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                setMinimumFetchIntervalInSeconds(3600L)
            })
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                task.isSuccessful
            }

            val config = MobileAds.getRequestConfiguration()

            MobileAds.setRequestConfiguration(config)

            // load ad
            LaunchedEffect(true) {
                MobileAds.initialize(this@MainActivity) {
                    runOnUiThread {
                        loadAd()
                    }
                }
            }

            // Each UTM parameter is saved only when present, so for a link with
            // ?utm_source=a&utm_campaign=b the source and campaign are stored and any earlier
            // medium value stays unchanged.
            intent?.data?.let { uri ->
                val utmSource = uri.getQueryParameter("utm_source")
                val utmMedium = uri.getQueryParameter("utm_medium")
                val utmCampaign = uri.getQueryParameter("utm_campaign")
                // save in prefs
                val prefs = AppPreferences(this)
                utmSource?.let { prefs.setUtmSource(it) }
                utmMedium?.let { prefs.setUtmMedium(it) }
                utmCampaign?.let { prefs.setUtmCampaign(it) }
            }

            VellaNixTheme(content = AppComposables.getNavGraphContent())
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }

        // Recreate the activity on resume when a recreate was requested
        lifecycle.addObserver(RecreateOnResumeObserver(this))

    }

    // Recreates the activity on resume when a recreate was requested
    class RecreateOnResumeObserver(private val activity: MainActivity) : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // The flag is cleared before recreate so that onResume on the new instance does not
            // trigger another recreate.
            if (AdFreeState.isRecreateNeeded()) {
                AdFreeState.setRecreateNeeded(false)
                activity.recreate()
            }
        }
    }


    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    notificationPermissionRequestCode
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == notificationPermissionRequestCode) {
            // grantResults can be empty when the request is interrupted, hence the size check
            // before reading index 0.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
            }
        }
    }



    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val prefs = AppPreferences(this)
        // The flag is persisted through AppPreferences; this method only ever sets it to true.
        prefs.rewardGranted = true
    }

    private fun loadAd() {
    }

    override fun onResume() {
        com.android.app.activity.onCreate(this)
        super.onResume()
        val prefs = AppPreferences(this)
        // Stored in preferences for onPause to read: a resume at 1,000,000 ms and a pause at
        // 1,065,000 ms log a session_duration of "65000".
        prefs.sessionStart = System.currentTimeMillis()

        AppsFlyerLib.getInstance().logEvent(
            this,
            "session_start",
            null
        )
        // Runs on every resume as well as after SDK initialization in onCreate.
        loadAd()
    }

    override fun onPause() {
        super.onPause()

        val prefs = AppPreferences(this)
        val duration = System.currentTimeMillis() - prefs.sessionStart
        // Falls back to "unknown_screen" when no last screen has been stored.
        val lastScreen = prefs.lastScreen ?: "unknown_screen"
        AppsFlyerLib.getInstance().logEvent(
            this,
            "session_end",
             mapOf(
            "session_duration" to duration.toString(),
            "last_screen" to lastScreen
        ))
    }

    private fun showAdIfNeeded() {
    }

    /**
     * Declared inner so the callbacks can write the activity's rewardedInterstitialAd field.
     */
    private inner class RewardedAdLoadCallback : RewardedInterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedInterstitialAd) {
            rewardedInterstitialAd = ad
            showAdIfNeeded()

            // Attaches the callback that clears the field when the ad is dismissed or fails to
            // show.
            rewardedInterstitialAd?.fullScreenContentCallback = RewardedAdCallback()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            rewardedInterstitialAd = null
        }

        /**
         * Also inner, so it reaches the activity's field through the enclosing callback instance;
         * clicks, impressions and show events take no action.
         */
        private inner class RewardedAdCallback : FullScreenContentCallback() {
            override fun onAdClicked() {}
            override fun onAdDismissedFullScreenContent() {
                rewardedInterstitialAd = null
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                rewardedInterstitialAd = null
            }
            override fun onAdImpression() {}
            override fun onAdShowedFullScreenContent() {}
        }
    }
}
