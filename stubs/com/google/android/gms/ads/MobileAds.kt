// Plain stand-in for Google Mobile Ads (play-services-ads), not the real SDK: initializing completes at once and
// keeps the request configuration; no ad is ever loaded.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private var configuration = RequestConfiguration()

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The listener is called before initialize returns, unlike the real SDK, which calls it
        // back later.
        listener.onInitializationComplete(InitializationStatus())
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = configuration

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        configuration = requestConfiguration
    }
}

class RequestConfiguration
