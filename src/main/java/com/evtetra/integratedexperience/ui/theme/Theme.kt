/*
 * Supplies the app's Material 3 theme, switching between a light and a dark color scheme.
 */
package com.evtetra.integratedexperience.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Only primary, secondary and tertiary are set; every other role keeps the Material 3 light
 * default.
 */
private val LightColors = lightColorScheme(
    primary = midnightPearl,
    secondary = sunriseOrange,
    tertiary = sunriseDark,
)

/**
 * The dark scheme swaps the two brand colors, so orange becomes primary.
 */
private val DarkColors = darkColorScheme(
    primary = sunriseOrange,
    secondary = midnightPearl,
    tertiary = sunriseDark,
)

val shapes = Shapes()

/**
 * Follows the system dark mode unless darkTheme is passed; typography stays at the Material
 * defaults.
 */
@Composable
fun IntegratedExperienceTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        shapes = shapes,
        content = content,
    )
}
