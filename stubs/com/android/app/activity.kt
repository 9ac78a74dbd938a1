// Plain stand-in for an unknown SDK hook that MainActivity calls as `com.android.app.activity.onCreate(this)`:
// it does nothing.
package com.android.app

import android.app.Activity

object activity {
    fun onCreate(activity: Activity) {}
}
