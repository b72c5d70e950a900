package com.evtetra.integratedexperience.ui.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtetra.integratedexperience.core.models.liveStreams.LiveStreamRichText
import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.ui.theme.Size
import com.evtetra.integratedexperience.ui.theme.Spacing

/**
 * The rich-text pages and products attached to a post or live stream, in one row: tapping a product
 * passes its number, tapping a page its id.
 */
@Composable
fun PostAttachments(
    products: List<Product>,
    showShopNowButton: Boolean,
    modifier: Modifier = Modifier,
    richTextContent: List<LiveStreamRichText> = emptyList(),
    onProductClick: (productNumber: String) -> Unit,
    onRichTextClick: (id: String) -> Unit = {},
) {
    LazyRow(modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 10.dp)) {
        items(richTextContent) { richText ->
            AttachmentText(richText.title) { onRichTextClick(richText.id) }
        }
        items(products) { product ->
            AttachmentText(product.shortDescription ?: product.productNumber) { onProductClick(product.productNumber) }
        }
    }
}

@Composable
private fun AttachmentText(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = Color.Black,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier
            .padding(end = Spacing.small)
            .widthIn(max = 200.dp)
            .background(Color.White, RoundedCornerShape(Spacing.small))
            .clickable(onClick = onClick)
            .padding(Spacing.small)
            .widthIn(min = Size.AttachmentCard.minimumHeight),
    )
}
