package fonts

import androidx.compose.ui.text.font.FontFamily

/**
 * The font families the app's Compose buttons use.
 */
object AppFonts {
    val buttonFontFamily: FontFamily = FontFamily.SansSerif
}
