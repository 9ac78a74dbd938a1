// Plain stand-in for an unknown SDK hook that MainActivity calls as `activity.onCreate(this)` (imported from
// com.google.android.gms; no such real Play services class): it does nothing.
package com.google.android.gms

import android.app.Activity

object activity {
    fun onCreate(activity: Activity) {}
}
