// Plain stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), not the real SDK: it sends nothing,
// it keeps the events it is given (readable through `events`) and logs them.
package com.appsflyer

import android.content.Context
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class AppsFlyerLib private constructor() {

    data class LoggedEvent(val name: String, val values: Map<String, Any?>?)

    val events: MutableList<LoggedEvent> = CopyOnWriteArrayList()

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        events += LoggedEvent(eventName, eventValues?.toMap())
        Log.d("AppsFlyer", "logEvent $eventName $eventValues")
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
