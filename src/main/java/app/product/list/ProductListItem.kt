/*
 * Renders one product as a tappable horizontal row, with a square cropped image on the left and a
 * column of text details on the right. Each optional detail (brand tag, subtitle, price label with
 * struck-through description, badge, rating and sold-out notice) appears only when its product
 * field holds a usable value. All text derives from one shared base style. A tap anywhere in the
 * row passes the product to onItemClick.
 */
package app.product.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.util.Locale
import rating.RatingBar
import theme.AppStyle

@Composable
fun ProductListItemComposable(product: Product, onItemClick: (Product) -> Unit) {
    // Because clickable comes before padding in the modifier chain, the 12dp padding is part of
    // the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onItemClick(product) }
            .padding(12.dp)
    ) {
        // The fixed 150dp size and 1f aspect ratio keep the image square, and Crop fills that
        // square by trimming whatever overflows.
        AsyncImage(
            model = product.imageUrl,
            contentDescription = product.price.toString(),
            modifier = Modifier
                .size(150.dp)
                .aspectRatio(1f),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the column all width left after the image and the spacer, so long text
        // wraps or ellipsizes instead of widening the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each Text below copies this style and overrides only its color, size, weight or
            // decoration, so a change here affects every line of text in the item.
            val infoTextStyle = MaterialTheme.typography.bodyMedium.copy(
                color = AppStyle.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppStyle.fontFamily
            )
            // isNullOrBlank skips null and whitespace-only brands, and uppercasing with
            // Locale.ROOT keeps the result the same in every device language.
            if (!product.brand.isNullOrBlank()) {
                // With a brand color, the tag is filled with that color and uses white text.
                // Otherwise it has a white fill and the normal text color. It has a text-colored
                // border in both cases.
                Text(
                    text = product.brand.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .background(
                            // -1 means the brand has no own color
                            color = if (product.brandColor == -1) Color.White else Color(product.brandColor),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .border(1.dp, AppStyle.textColor, RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = infoTextStyle.copy(color = if (product.brandColor == -1) AppStyle.textColor else Color.White)
                )
            }
            if (!product.subtitle.isNullOrBlank()) {
                Text(
                    text = product.subtitle,
                    style = infoTextStyle.copy(color = AppStyle.textColor, fontWeight = FontWeight.Bold)
                )
            }
            Text(
                text = product.title,
                modifier = Modifier.padding(end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = infoTextStyle
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null label shows nothing here, but the description can still appear on its
                // own.
                product.label?.let {
                    // The label is highlighted differently when a crossed-out description is shown beside it
                    val labelColor = if (product.description.isNullOrEmpty()) {
                        colorResource(R.color.price_regular)
                    } else {
                        colorResource(R.color.price_reduced)
                    }
                    Text(
                        text = it,
                        style = infoTextStyle.copy(color = labelColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    )
                }
                // Only null is checked here, so an empty description still adds the spacer and an
                // empty struck-through Text. The label above treats that same empty value as no
                // description and picks the regular color.
                product.description?.let {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = it, style = infoTextStyle.copy(textDecoration = TextDecoration.LineThrough))
                }
            }
            if (!product.badge.isNullOrBlank()) {
                Text(
                    text = product.badge,
                    style = infoTextStyle.copy(color = colorResource(R.color.badge_text))
                )
            }
            // A rating of zero or below hides the rating row entirely.
            if (product.rating > 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RatingBar(
                        Modifier,
                        product.reviewCount,
                        product.rating,
                        AppStyle.textColor,
                        AppStyle.secondaryColor,
                        Alignment.CenterStart
                    )
                }
            }
            // The sold-out notice comes from a string resource, so it follows the app's
            // localization.
            if (product.isSoldOut) {
                Text(text = stringResource(R.string.sold_out), style = infoTextStyle)
            }
        }
    }
}
