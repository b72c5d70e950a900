/*
 * Defines the spacing scale in dp, from none at 0 up to xxenormous at 64, for padding and gaps.
 */
package com.evtetra.integratedexperience.ui.theme

import androidx.compose.ui.unit.dp

object Spacing {
    val none = 0.dp
    val xxxsmall = 1.dp
    val xxsmall = 2.dp
    val xsmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val xlarge = 20.dp
    val xxlarge = 24.dp
    val huge = 32.dp
    val enormous = 40.dp
    val xenormous = 48.dp
    val xxenormous = 64.dp
}
