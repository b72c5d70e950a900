package com.evtetra.integratedexperience.ui.attachment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.products.Product
import kotlinx.collections.immutable.toImmutableList

/**
 * The rich-text pages and products attached to a post or live stream, in one AttachmentCarousel:
 * tapping a product passes its number, tapping a page its id.
 */
@Composable
fun PostAttachments(
    products: List<Product>,
    showShopNowButton: Boolean,
    modifier: Modifier = Modifier,
    richTextContent: List<LiveStreamRichText> = emptyList(),
    onProductClick: (productNumber: String) -> Unit,
    onRichTextClick: (id: String) -> Unit = {},
) = AttachmentCarousel(
    modifier = modifier,
    richText = richTextContent.toImmutableList(),
    products = products.toImmutableList(),
    onRichTextClick = onRichTextClick,
    onProductClick = { productNumber, _ -> onProductClick(productNumber) },
    showShopNowButton = showShopNowButton,
)
