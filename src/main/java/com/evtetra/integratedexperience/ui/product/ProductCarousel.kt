package com.evtetra.integratedexperience.ui.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.ui.attachment.AttachmentCarousel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** A row of product cards: the attachment row with products only. */
@Composable
fun ProductCarousel(
    modifier: Modifier = Modifier,
    products: List<Product>,
    onProductClick: (productNumber: String, productId: String?) -> Unit,
) = AttachmentCarousel(
    modifier = modifier,
    richText = persistentListOf(),
    products = products.toImmutableList(),
    onRichTextClick = {},
    onProductClick = onProductClick,
)
