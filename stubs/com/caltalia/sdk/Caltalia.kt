// Plain stand-in for the Caltalia purchase SDK (com.caltalia.sdk), not the real SDK: it keeps that it was
// started (with which key) and the device identifiers it collected; it sells nothing and reports no purchase,
// so the app stays unpaid.
package com.caltalia.sdk

import android.app.Application
import android.provider.Settings

object Caltalia {
    private var application: Application? = null

    var apiKey: String? = null
        private set

    val isStarted: Boolean get() = application != null

    var deviceIdentifiers: Map<String, String?> = emptyMap()
        private set

    fun start(application: Application, apiKey: String) {
        this.application = application
        this.apiKey = apiKey
    }

    fun collectDeviceIdentifiers() {
        val app = checkNotNull(application) { "Caltalia.start must be called first" }
        deviceIdentifiers = mapOf("android_id" to Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID))
    }
}

// A purchase or restore result; the stand-in never makes one, since nothing is ever bought.
class CaltaliaPurchaseResult private constructor()
