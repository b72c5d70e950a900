package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The colours and font of the app's sheets, taken from the current Material theme.
 */
object AppTheme {

    val sheetBackground: Color
        @Composable get() = MaterialTheme.colorScheme.surfaceVariant

    val surface: Color
        @Composable get() = MaterialTheme.colorScheme.surface

    val textPrimary: Color
        @Composable get() = MaterialTheme.colorScheme.onSurface

    val textSelected: Color
        @Composable get() = MaterialTheme.colorScheme.primary

    val fontFamily: FontFamily = FontFamily.Default
}
