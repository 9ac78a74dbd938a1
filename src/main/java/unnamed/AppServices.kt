package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// The host of the Remote Config store: Firebase's entry object.
typealias RemoteConfigHost = Firebase

object PrefsProvider {
    fun getStore(host: RemoteConfigHost): FirebaseRemoteConfig = host.remoteConfig

    fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
        com.google.firebase.remoteconfig.remoteConfigSettings(init)

    // Remote Config values (getString(key)); the store does not depend on the context.
    fun of(context: Context): FirebaseRemoteConfig = Firebase.remoteConfig
}

// Remote Config defaults for every key the app reads.
object RemoteConfigDefaults : Map<String, Any> by mapOf(
    "IsNeedShowAd" to false,
    "subscription_weekly_id" to "vellanix-weekly",
    "subscription_month_id" to "vellanix-monthly",
    "subscription_annually_id" to "vellanix-annually",
)

object AdConfigProvider {
    fun getConfig(): RequestConfiguration = MobileAds.getRequestConfiguration()

    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
}

object AdsInitializer {
    fun initialize(config: RequestConfiguration) = MobileAds.setRequestConfiguration(config)
}

object AdFreeState {
    private var recreate = false

    fun isRecreateNeeded(): Boolean = recreate

    fun setRecreateNeeded(needed: Boolean) {
        recreate = needed
    }
}

object AnalyticsProvider {
    fun getAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}

// The application context, set by VellaNixApp.onCreate; `instance` is the same value.
object AppConfigProvider {
    lateinit var context: Context

    val instance: Context
        get() = context
}
