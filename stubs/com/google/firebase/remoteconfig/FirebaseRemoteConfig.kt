// Plain stand-in for Firebase Remote Config (firebase-config), not the real SDK. There is no server: values given
// with setValue stand for a fetched config and become active at the next fetchAndActivate; defaults are kept.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val fetched = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult<Void>(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult<Void>(null)
    }

    /** A value as the server would send it; active after the next fetchAndActivate. */
    fun setValue(key: String, value: Any) {
        fetched[key] = value.toString()
    }

    /** Completes with true when fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> {
        // The minimum fetch interval is never checked here, so no fetch is throttled, unlike the
        // real SDK.
        val activated = fetched.isNotEmpty()
        active.putAll(fetched)
        fetched.clear()
        return Tasks.forResult(activated)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L

        /**
         * A negative duration is kept here, while the real builder throws
         * IllegalArgumentException.
         */
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = apply { interval = duration }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
