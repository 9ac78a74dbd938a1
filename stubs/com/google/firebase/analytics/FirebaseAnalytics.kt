// Plain stand-in for Firebase Analytics (firebase-analytics), not the real SDK: it sends nothing, it keeps the
// events it is given (readable through `events`) and logs them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {

    data class LoggedEvent(val name: String, val params: Bundle?)

    val events: MutableList<LoggedEvent> = CopyOnWriteArrayList()

    fun logEvent(name: String, params: Bundle?) {
        events += LoggedEvent(name, params?.let { Bundle(it) })
        Log.d("FirebaseAnalytics", "logEvent $name $params")
    }

    object Event {
        const val PURCHASE = "purchase"
    }

    object Param {
        const val CURRENCY = "currency"
        const val VALUE = "value"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
