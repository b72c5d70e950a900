package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The fixed colours and font of the app's product rows.
 */
object AppStyle {

    val textColor: Color = Color(0xFF222222)

    val secondaryColor: Color = Color(0xFFBBBBBB)

    val fontFamily: FontFamily = FontFamily.Default
}
