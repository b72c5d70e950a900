/*
 * Compares the device's API level with O, R and Tiramisu; each check is true on that release or
 * later.
 */
package com.evtetra.integratedexperience.core.utils

import android.os.Build

fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isAtLeastR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
