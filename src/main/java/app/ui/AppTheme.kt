/*
 * Gives Compose callers theme values. The surface, on-surface and primary colours are read from
 * the current MaterialTheme colour scheme, the title, headline and body fonts are the default
 * family, and small spacing is a fixed 8 dp. Because these functions are composable, the colours
 * follow whichever theme encloses the call.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colours and fonts the app's Compose pieces take from the current Material theme.
 */
object AppTheme {

    @Composable
    fun dialogBackgroundColor(): Color = MaterialTheme.colorScheme.surface

    @Composable
    fun titleFontFamily(): FontFamily = FontFamily.Default

    @Composable
    fun primaryTextColor(): Color = MaterialTheme.colorScheme.onSurface

    @Composable
    fun headlineFontFamily(): FontFamily = FontFamily.Default

    @Composable
    fun bodyFontFamily(): FontFamily = FontFamily.Default

    @Composable
    fun smallSpacing(): Dp = 8.dp

    @Composable
    fun iconTintColor(): Color = MaterialTheme.colorScheme.primary
}
