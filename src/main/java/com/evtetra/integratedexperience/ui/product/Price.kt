/*
 * Renders a product's selling price, an optional struck-through QVC price and a per-unit price
 * from a ProductPricing, formatting every amount with toCurrencyString and the pricing's currency
 * code. Price builds one content lambda holding the selling price and, on a discount, the QVC
 * price. It places that content in a Row, or in a Column when the caller asks for highlighting and
 * the selling price's text runs past six characters. UnitPrice works separately and draws nothing
 * without a base minimum price. The previews pass sample pricing to each composable and draw
 * nothing for a product with no pricing.
 */
package com.evtetra.integratedexperience.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtetra.integratedexperience.core.models.products.previewDiscountedProduct
import com.evtetra.integratedexperience.core.models.products.previewProductWithUnitPrice
import com.evtetra.integratedexperience.core.models.products.previewProducts
import com.evtetra.integratedexperience.core.models.products.ProductPricing
import com.evtetra.integratedexperience.ui.extensions.toCurrencyString

/**
 * Draws the current minimum selling price, which the caller must have checked is non-null; with
 * highlighted set, the given style is copied with the theme's primary colour, otherwise it is used
 * unchanged.
 */
@Composable
private fun CurrentMinimumPrice(
    textStyle: TextStyle,
    pricing: ProductPricing,
    highlighted: Boolean,
) {
    Text(
        text = pricing.currentMinimumSellingPrice!!.toCurrencyString(pricing.currencyCode),
        modifier = Modifier.testTag("productMinimumSellingPrice"), style = textStyle.run {
            if (highlighted) this.copy(color = MaterialTheme.colorScheme.primary) else textStyle
        }
    )
}

/**
 * Draws the QVC minimum price struck through at 12 sp; the explicit fontSize overrides the size
 * carried in the passed style, and qvcMinimumPrice must be non-null when this is called.
 */
@Composable
private fun DiscountedQvcPrice(
    style: TextStyle,
    pricing: ProductPricing,
) {
    Text(
        text = pricing.qvcMinimumPrice!!.toCurrencyString(pricing.currencyCode),
        modifier = Modifier.testTag("productMinimumPrice"),
        fontSize = 12.sp,
        textDecoration = TextDecoration.LineThrough,
        style = style,
    )
}

/**
 * Public entry point: the highlighted argument chooses the layout, and colour is decided
 * separately from the discount state.
 */
@Composable
fun Price(
    productPrice: ProductPricing,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    highlighted: Boolean = false,
) {
    val discounted = productPrice.isDiscounted()
    // A price whose text is longer than six characters is stacked in a column when highlighted
    val longMinimumPrice =
        productPrice.currentMinimumSellingPrice?.toString() != null && productPrice.currentMinimumSellingPrice.toString().length > 6
    // The struck-through QVC price shows when the item is discounted and the QVC price isn't
    // hidden. A discount needs a QVC price, so its `!!` holds.
    val content: @Composable () -> Unit = {
        when {
            // The colour highlight follows the discount, not the `highlighted` flag, which only
            // affects layout. This call is the only guard that makes the `!!` in CurrentMinimumPrice
            // safe.
            productPrice.currentMinimumSellingPrice != null -> CurrentMinimumPrice(
                textStyle = style,
                pricing = productPrice,
                highlighted = discounted,
            )
        }
        when {
            discounted && !productPrice.isHiddenQvcPrice -> DiscountedQvcPrice(
                style, productPrice
            )
        }
    }

    // The Column stacks the prices 3 dp apart and aligns them to the start; the Row puts them side
    // by side 8 dp apart, centred vertically.
    if (highlighted && longMinimumPrice) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    } else {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun UnitPrice(
    price: ProductPricing,
    modifier: Modifier = Modifier,
) {
    // let skips the Text entirely when baseMinimumPrice is null; basePriceText is inserted after
    // the slash as it stands.
    price.baseMinimumPrice?.let { priceValue ->
        Text(
            text = "${priceValue.toCurrencyString(price.currencyCode)} / ${price.basePriceText}",
            modifier = modifier,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PricePreview() {
    // first() throws if previewProducts is empty; let draws nothing when that product has no
    // pricing.
    previewProducts.first().pricing?.let {
        Price(it)
    }
}

@Preview(showBackground = true)
@Composable
fun DiscountedPricePreview() {
    previewDiscountedProduct.pricing?.let {
        Price(it)
    }
}

@Preview(showBackground = true)
@Composable
fun UnitPricePreview() {
    previewProductWithUnitPrice.pricing?.let {
        UnitPrice(it)
    }
}
