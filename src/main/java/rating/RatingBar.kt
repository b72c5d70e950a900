package rating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/**
 * Five stars, placed by [alignment], as many filled in [color] as the rating rounds to and the rest in [emptyColor],
 * followed by the number of reviews.
 */
@Composable
fun RatingBar(
    modifier: Modifier,
    reviewCount: Int,
    rating: Float,
    color: Color,
    emptyColor: Color,
    alignment: Alignment
) {
    val filled = rating.roundToInt().coerceIn(0, 5)
    Box(modifier = modifier, contentAlignment = alignment) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            repeat(5) { index ->
                Text(text = "\u2605", color = if (index < filled) color else emptyColor, fontSize = 14.sp)
            }
            Text(text = " ($reviewCount)", color = color, fontSize = 12.sp)
        }
    }
}
