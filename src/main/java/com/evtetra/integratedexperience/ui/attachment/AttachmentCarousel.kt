/*
 * Shows attachments in one horizontal scrolling row: an optional link first, then rich-text cards,
 * then product cards, with each card's clicks sent to its own callback. Before the row is built,
 * the products are scanned to pick one shared card height. If any product shows extra price lines,
 * every product card gets that height. The previews only open the theme and draw nothing inside
 * it.
 */
package com.evtetra.integratedexperience.ui.attachment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.post.Link
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.ui.product.ProductCard
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun AttachmentCarousel(
    modifier: Modifier = Modifier,
    richText: ImmutableList<LiveStreamRichText>,
    link: Link? = null,
    products: ImmutableList<Product>,
    onRichTextClick: (String) -> Unit,
    onProductClick: (productNumber: String, productId: String?) -> Unit,
    onLinkClick: (linkUrl: String) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
    showShopNowButton: Boolean = false
) {
    // One product with a base minimum price is enough to make every product card taller.
    val hasProductsWithBaseMinimumPrice = products.any { it.pricing?.baseMinimumPrice != null }
    // A product counts when its current minimum selling price is longer than six characters as
    // text. For example, "1299.99" has seven characters and counts, while "99.99" does not.
    val hasProductsWithOldPrice = products.any {
        val currentPrice = it.pricing?.currentMinimumSellingPrice
        currentPrice != null && currentPrice.toString().length > 6
    }
    // Taller cards are needed when extra price lines are shown
    val productHeight =
        if (hasProductsWithBaseMinimumPrice || hasProductsWithOldPrice) 100.dp else null
    // Turning the nullable link into a list of zero or one items lets it go through items like the
    // other groups. A null link adds no card.
    val linkAsList = link?.let { listOf(it) } ?: emptyList()

    LazyRow(
        modifier = modifier
            .testTag("attachmentCarousel")
            .fillMaxWidth(),
        contentPadding = contentPadding
    ) {
        // The order of these items calls sets the order on screen: link, then rich text, then
        // products.
        items(linkAsList) { link ->
            LinkAttachment(
                link,
                onLinkClick = onLinkClick
            )
        }
        items(richText) { text ->
            RichTextCard(
                richText = text,
                onRichTextClick = onRichTextClick
            )
        }
        // When productHeight is null the plain Modifier is used, so each card sizes itself.
        items(products) { product ->
            ProductCard(
                product = product,
                modifier = productHeight?.let { Modifier.height(it) } ?: Modifier,
                onClick = onProductClick,
                showShopNow = showShopNowButton
            )
        }
    }
}

/**
 * This and the following previews contain an empty theme body and show no carousel.
 */
@Preview
@Composable
fun ProductCarouselPreview() {
    IntegratedExperienceTheme {
    }
}

@Preview
@Composable
fun ProductCarouselWithUnitPriceProductPreview() {
    IntegratedExperienceTheme {
    }
}

@Preview
@Composable
fun ProductCarouselWithEnergyLabelProductsPreview() {
    IntegratedExperienceTheme {
    }
}

@Preview
@Composable
fun ProductCarouselWithEnergyLabelProductsAndCTAPreview() {
    IntegratedExperienceTheme {
    }
}
