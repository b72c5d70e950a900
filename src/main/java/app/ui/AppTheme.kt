package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The colours and fonts the app's Compose pieces take from the current Material theme.
 */
object AppTheme {

    @Composable
    fun dialogBackgroundColor(): Color = MaterialTheme.colorScheme.surface

    @Composable
    fun titleFontFamily(): FontFamily = FontFamily.Default
}
