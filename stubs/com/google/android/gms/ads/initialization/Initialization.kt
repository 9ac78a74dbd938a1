// Plain stand-in for Google Mobile Ads' initialization types (play-services-ads), not the real SDK.
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
