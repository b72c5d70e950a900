/*
 * Declares the app's body text style, 16sp, as one shared typography value.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The app's text styles.
 */
class Typography(val body: TextStyle)

val typography = Typography(body = TextStyle(fontSize = 16.sp))
