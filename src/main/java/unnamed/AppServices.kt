package unnamed

import android.content.Context

// Remote Config defaults for every key the app reads.
object RemoteConfigDefaults : Map<String, Any> by mapOf(
    "IsNeedShowAd" to false,
    "subscription_weekly_id" to "vellanix-weekly",
    "subscription_month_id" to "vellanix-monthly",
    "subscription_annually_id" to "vellanix-annually",
)

/**
 * A process-wide flag, false until set and again after the process restarts.
 */
object AdFreeState {
    private var recreate = false

    fun isRecreateNeeded(): Boolean = recreate

    fun setRecreateNeeded(needed: Boolean) {
        recreate = needed
    }
}

// The application context, set by VellaNixApp.onCreate; `instance` is the same value.
object AppConfigProvider {
    /**
     * Reading context or instance before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    val instance: Context
        get() = context
}
