/*
 * Both composables draw the same row inside a button: an 18 dp icon, an 8 dp gap, then the text in
 * the given weight. They differ only in filled versus outlined style, so a change to one should go
 * to the other to keep a pair matching.
 */
package buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The filled button of a pair: its icon, then its text.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: ImageVector,
    fontWeight: FontWeight,
    onClick: () -> Unit
) {
    Button(modifier = modifier, onClick = onClick) {
        // The caller's modifier goes only to the button, so the icon's size stays fixed; its null
        // description leaves screen readers to read the text.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(text = text, fontWeight = fontWeight)
    }
}

/**
 * The outlined button of a pair: its icon, then its text.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: ImageVector,
    fontWeight: FontWeight,
    onClick: () -> Unit
) {
    OutlinedButton(modifier = modifier, onClick = onClick) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(text = text, fontWeight = fontWeight)
    }
}
