/*
 * Defines the app's brand colors, greys and translucent black overlays.
 */
package com.evtetra.integratedexperience.ui.theme

import androidx.compose.ui.graphics.Color

val midnightPearl = Color(0xFF1B2A41)
val sunriseOrange = Color(0xFFF26B21)
val sunriseDark = Color(0xFFB8430A)
val muted = Color(0xFF8A8A8A)
val Border = Color(0xFFE0E0E0)
val Grey1 = Color(0xFF9E9E9E)
val Grey3 = Color(0xFF424242)
/**
 * Pure black at 25, 50 and 75 percent alpha, for dimming over images and video.
 */
val blackOpacity25 = Color.Black.copy(alpha = 0.25f)
val blackOpacity50 = Color.Black.copy(alpha = 0.5f)
val blackOpacity75 = Color.Black.copy(alpha = 0.75f)

fun getGrey1Opacity20(): Color = Grey1.copy(alpha = 0.2f)
