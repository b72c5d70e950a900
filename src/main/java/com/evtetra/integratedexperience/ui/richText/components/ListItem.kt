/*
 * Lays out a list item as its marker text in bodyMedium, then an xsmall gap, then a column of the
 * item's children. Each child goes through RichTextElement with the shared onOpenUrl.
 */
package com.evtetra.integratedexperience.ui.richText.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtetra.integratedexperience.richText.RichTextListItem
import com.evtetra.integratedexperience.ui.theme.Spacing

@Composable
internal fun ListItem(
    item: RichTextListItem,
    onOpenUrl: (String) -> Unit,
) {
    // Top alignment keeps the marker level with the first line when the children column is taller
    // than one line.
    Row(
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = item.marker,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.width(Spacing.xsmall))
        Column {
            // The lambda parameter shadows the item argument, so inside this block item is each
            // child.
            item.children.forEach { item ->
                RichTextElement(item, onOpenUrl)
            }
        }
    }
}
