/*
 * Locks the activity to portrait by setting its requested orientation.
 */
package com.evtetra.integratedexperience.socialfeed.extensions

import android.app.Activity
import android.content.pm.ActivityInfo

fun Activity.lockOrientationToPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
