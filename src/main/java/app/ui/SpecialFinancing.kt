/*
 * Renders a special-financing block with a headline built from the amount, then a tappable row,
 * then an image below it. The row holds an optional label, a details text and a small icon. All
 * text and the icon tint take their color and fonts from AppTheme. Only the middle row reacts to
 * clicks, and it forwards them to onClick, which does nothing by default.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fullscreen.DrawableIds
import app.fullscreen.StringIds

@Composable
fun SpecialFinancing(
    modifier: Modifier = Modifier,
    amount: Int,
    label: String?,
    onClick: () -> Unit = {}
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // The amount is passed as the format argument of the title string resource.
        Text(
            text = stringResource(StringIds.specialFinancingTitle, amount),
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            color = AppTheme.primaryTextColor(),
            fontFamily = AppTheme.headlineFontFamily(),
            lineHeight = 24.sp
        )
        // Min intrinsic height sizes the row to its tallest child, so the divider's fillMaxHeight
        // matches the text height instead of stretching. Clickable covers the whole row, label
        // included.
        Row(modifier = Modifier
            .height(IntrinsicSize.Min)
            .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically) {
            // With a null label, both the label text and its divider are skipped, so the row
            // starts directly with the details text.
            if (label != null) {
                Text(
                    text = stringResource(StringIds.specialFinancingLabel, label),
                    fontSize = 15.sp,
                    fontWeight = FontWeight(350),
                    color = AppTheme.primaryTextColor(),
                    fontFamily = AppTheme.bodyFontFamily()
                )
                Divider(modifier = Modifier.padding(horizontal = 8.dp).fillMaxHeight().width(1.dp))
            }
            Text(
                text = stringResource(StringIds.specialFinancingDetails),
                fontSize = 15.sp,
                fontWeight = FontWeight(350),
                color = AppTheme.primaryTextColor(),
                fontFamily = AppTheme.bodyFontFamily()
            )
            Icon(
                painter = painterResource(DrawableIds.drawableId24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.primaryTextColor()
            )
        }
        // The image sits under the row, spaced by the theme's small spacing. Its null
        // contentDescription marks it as decorative.
        Image(
            painter = painterResource(DrawableIds.drawableId56),
            contentDescription = null,
            modifier = Modifier.padding(top = AppTheme.smallSpacing())
        )
    }
}
