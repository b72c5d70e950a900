/*
 * Renders a product as a clickable card in Jetpack Compose. ProductCard wraps AttachmentCard, tags
 * its semantics node with the product id and forwards a click as the product number and id. It
 * then hands the card's content modifier to ProductRow. ProductRow lays out the image, name, price
 * and energy label row, unit price and an optional divider, and it alone holds the state for the
 * energy-label dialog. The smaller composables style single pieces of that layout, and the
 * previews build sample Products to show each pricing and label case.
 */
package com.evtetra.integratedexperience.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.core.models.products.ProductEnergyLabel
import com.evtetra.integratedexperience.core.models.products.ProductPricing
import com.evtetra.integratedexperience.core.models.products.ProductReviews
import com.evtetra.integratedexperience.ui.attachment.AttachmentCard
import com.evtetra.integratedexperience.ui.attachment.AttachmentCardImage
import com.evtetra.integratedexperience.ui.common.setProductId
import com.evtetra.integratedexperience.ui.common.IEHorizontalDivider
import com.evtetra.integratedexperience.ui.theme.R
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Border
import com.evtetra.integratedexperience.ui.theme.midnightPearl
import kotlin.math.roundToInt

/**
 * Displays a compact product card with the product image and name.
 *
 * The card displays:
 * - Product image
 * - Product name (short description)
 * - Product pricing
 * - Energy label
 *
 * The card is clickable and triggers the [onClick] callback with the product number and
 * product ID when clicked.
 *
 * #### Previews:
 *  - [ProductCardPreview]
 *  - [ProductCardDiscountedPreview]
 *  - [ProductCardUnitPricePreview]
 *  - [ProductCardEnergyLabelPreview]
 *
 * @param product The [Product] to be displayed in the card.
 * @param onClick The callback to be invoked when the card is clicked. It will receive the product
 *   number and the product ID as arguments.
 * @param modifier The [Modifier] to customize the card's appearance and behavior.
 * @param border The border width of the card, or null for none; a non-null value renders the row compact.
 * @param showShopNow Whether to display the "Shop Now" button in the card.
 */
@Composable
fun ProductCard(
    product: Product,
    modifier: Modifier = Modifier,
    border: Dp? = null,
    onClick: (productNumber: String, productId: String?) -> Unit,
    showShopNow: Boolean = false
) = AttachmentCard(
    modifier = modifier
            .semantics(mergeDescendants = false) {
                // mergeDescendants = false keeps this node from absorbing its children's
                // semantics, so tests can still find the nested "productRow" and "productName"
                // nodes under the "productCard" tag.
                testTag = "productCard"
                setProductId(product.id)
            },
    border = border,
    onClick = { onClick(product.productNumber, product.id) },
) { contentModifier ->
    ProductRow(
        product = product,
        modifier = contentModifier,
        isCompact = border != null,
        showShopNow = showShopNow
    )
}

/**
 * Draws five star icons in a row that always wraps its content, while the caller's modifier goes
 * on each icon instead of the row. A star keeps the primary colour when its index is at most the
 * rounded average rating, and every other star is tinted Border.
 */
@Composable
private fun ProductRating(reviews: ProductReviews, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier.wrapContentSize(),
    ) {
        (1..5).forEach {
            Icon(
                painter = painterResource(R.drawable.star_rate),
                contentDescription = null,
                modifier = modifier.size(16.dp),
                tint = when {
                    // For example, an average of 3.5 rounds to 4, so stars 1 to 4 are primary and
                    // star 5 is Border. A null average falls to the else branch for all five
                    // stars.
                    reviews.averageRating != null && it <= reviews.averageRating!!.roundToInt() ->
                        MaterialTheme.colorScheme.primary

                    else -> Border
                },
            )
        }
    }
}

/**
 * Shows a description in bodyMedium, cut to at most three lines with an ellipsis. The test tag is
 * applied after the caller's modifier.
 */
@Composable
public fun ProductDescriptionText(description: String, modifier: Modifier = Modifier) {
    Text(
        text = description,
        modifier = modifier
            .testTag("productDescription"),
        style = MaterialTheme.typography.bodyMedium,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis

    )
}

/**
 * Shows the product name at exactly two lines, because minLines and maxLines are both 2. A
 * one-word name takes the same height as a long one, which keeps the price row below it at a fixed
 * offset.
 */
@Composable
private fun ProductNameText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    showShopNow: Boolean
) {
    // The 30 dp end padding appears only when the shop-now button is shown, and it narrows the
    // name's width by that amount.
    Text(
        text = text,
        modifier = modifier
            .padding(end = if (showShopNow) 30.dp else 0.dp)
            .testTag("productName"),
        style = style,
        maxLines = 2,
        minLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Lays out one product: image on the left, and a column on the right with the name, a price row
 * and a unit price. showDivider adds a rule underneath, and isCompact only changes the spacing in
 * the text column.
 */
@Composable
public fun ProductRow(
    product: Product,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    isCompact: Boolean = false,
    showShopNow: Boolean = false
) {
    // These two remembered values survive recomposition but reset when ProductRow leaves the
    // composition. The dialog needs both the flag and a non-null URL before it appears.
    var showEnergyLabelDialog by remember { mutableStateOf(false) }
    var energyLabelUrl by remember { mutableStateOf<String?>(null) }
    // Only the first energy label is used. An empty list gives null, which hides the label and its
    // dialog.
    val energyLabel = product.energyLabels.firstOrNull()
    // The gap between the name, price row and unit price is xxsmall when there is no label or the
    // row is compact. It is none only for a non-compact row that has a label; for example,
    // ProductCard with border = null and one label gets none.
    val rowArrangement = if (energyLabel == null || isCompact) {
        Spacing.xxsmall
    } else {
        Spacing.none
    }
    // The minimum height comes from the AttachmentCard theme size. Arrangement.Center centres the
    // content vertically when it is shorter than that.
    Column(
        modifier = modifier
            .heightIn(min = Size.AttachmentCard.minimumHeight)
            .semantics(mergeDescendants = false) {
                testTag = "productRow"
                setProductId(product.id)
            },
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.padding(Spacing.xsmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AttachmentCardImage(
                attachmentURL = product.baseImageURL,
                modifier = Modifier.size(Size.ProductImage.small)
            )
            // weight(1f) gives this column all the width the fixed-size image leaves, so the price
            // row's SpaceBetween spreads across that width.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.xsmall),
                verticalArrangement = Arrangement.spacedBy(rowArrangement),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null shortDescription becomes an empty string, which still takes two lines of
                // height.
                ProductNameText(
                    product.shortDescription ?: "",
                    showShopNow = showShopNow
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {

                    // Price is highlighted only when the shop-now button is shown. With null
                    // pricing, both this row's price and the unit price below are left out.
                    product.pricing?.let { Price(productPrice = it, highlighted = showShopNow) }
                    if (energyLabel != null) {
                        // The click copies the label's URL into state before raising the flag, so
                        // the dialog reads the URL captured at click time.
                        EnergyLabel(
                            onClick = {
                                energyLabelUrl = energyLabel.energyLabelUrl
                                showEnergyLabelDialog = true
                            },
                            energyClass = energyLabel.energyClass
                        )
                    }
                    if (showShopNow) {
                        ShopNowButton()
                    }
                }

                product.pricing?.let { UnitPrice(it) }
            }
        }
        // The divider's start padding equals the image width plus the gap after it, so it lines up
        // with the text column.
        if (showDivider) {
            IEHorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Size.ProductImage.small + Spacing.xsmall)
            )
        }
    }
    // The dialog is a sibling of the Column, not part of the card layout. Dismissing it clears
    // both the URL and the flag, so the next tap sets them afresh.
    if (showEnergyLabelDialog) {
        energyLabelUrl?.let { url ->
            EnergyLabelDialog(
                url = url,
                onDismiss = { energyLabelUrl = null; showEnergyLabelDialog = false })
        }
    }
}

/**
 * Draws the shop-now label as white bold 12 sp text on a midnightPearl rounded background. It has
 * no click handler of its own.
 */
@Composable
private fun ShopNowButton(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = com.evtetra.integratedexperience.core.R.string.next_gen_shop_now),
        modifier = modifier
            .background(
                color = midnightPearl,
                shape = RoundedCornerShape(Spacing.xxsmall)
            )
            .padding(horizontal = 10.dp, vertical = 7.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Preview the product card.
 */
@Composable
@Preview(group = "products")
fun ProductCardPreview() = IntegratedExperienceTheme {
    // No pricing and no labels, so only the image and the two-line name render. The default null
    // border makes the row non-compact.
    ProductCard(
        product = Product(
            id = "CPBET:P709925|TVPRO",
            shortDescription = "Coastal Classic Stripe Pima Set",
            productNumber = "P710240",
            baseImageURL = "https://images-na.ssl-images-amazon.com/images/I/41eHV3-6nmL._SX679_PIbundle-6,TopRight,0,0_SH20_.jpg",
            pricing = null,
            reviews = null,
            energyLabels = emptyList()
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Preview the product card.
 */
@Composable
@Preview(group = "products")
fun ProductCardDiscountedPreview() = IntegratedExperienceTheme {
    // The current selling price is set below the other minimum price, which is the case this
    // preview is named for.
    ProductCard(
        product = Product(
            id = "CPBET:P709925|TVPRO",
            shortDescription = "Coastal Classic Stripe Pima Set",
            productNumber = "P710240",
            baseImageURL = "https://images-na.ssl-images-amazon.com/images/I/41eHV3-6nmL._SX679_PIbundle-6,TopRight,0,0_SH20_.jpg",
            pricing = ProductPricing(
                currentMinimumSellingPrice = 249.69,
                qvcMinimumPrice = 299.69
            ),
            reviews = null,
            energyLabels = emptyList()
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Preview the product card.
 */
@Composable
@Preview(group = "products")
fun ProductCardUnitPricePreview() = IntegratedExperienceTheme {
    // Adds baseMinimumPrice and basePriceText, the fields that UnitPrice receives with the rest of
    // the pricing, plus one energy label. The label makes the row's text spacing none.
    ProductCard(
        product = Product(
            id = "CPBET:P709925|TVPRO",
            shortDescription = "Coastal Classic Stripe Pima Set",
            productNumber = "P710240",
            baseImageURL = "https://images-na.ssl-images-amazon.com/images/I/41eHV3-6nmL._SX679_PIbundle-6,TopRight,0,0_SH20_.jpg",
            pricing = ProductPricing(
                currentMinimumSellingPrice = 7.55,
                qvcMinimumPrice = 7.55,
                baseMinimumPrice = 7.49,
                basePriceText = "100 gr"
            ),
            reviews = null,
            energyLabels = listOf(ProductEnergyLabel("A+++", "www.energy-labels-catalogue.eu/RU09N1355/")),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Preview the product card.
 */
@Composable
@Preview(group = "products")
fun ProductCardEnergyLabelPreview() = IntegratedExperienceTheme {

    // One energy label and matching current and minimum prices, with no unit-price fields, so this
    // preview isolates the label in the price row.
    ProductCard(
        product = Product(
            id = "CPBET:P709925|TVPRO",
            shortDescription = "Coastal Classic Stripe Pima Set",
            productNumber = "P710240",
            baseImageURL = "https://images-na.ssl-images-amazon.com/images/I/41eHV3-6nmL._SX679_PIbundle-6,TopRight,0,0_SH20_.jpg",
            pricing = ProductPricing(
                currentMinimumSellingPrice = 7.55,
                qvcMinimumPrice = 7.55
            ),
            reviews = null,
            energyLabels = listOf(ProductEnergyLabel("A+++", "www.energy-labels-catalogue.eu/RU09N1355/")),
        ),
        onClick = { _, _ -> }
    )
}
