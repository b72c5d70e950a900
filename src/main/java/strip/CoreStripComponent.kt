/*
 * Draws a content strip in Compose from its view state: an optional title, then its tiles either
 * in a horizontally scrolling LazyRow or, when the layout type is exactly "grid", in rows of two.
 * Each tile shows an optional image, whose address first passes through resolveUrl, and a label,
 * and it reports a tap to onAction as a LinkClicked event.
 */
package strip

import actions.StripEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import components.CoreStripContainerComponent
import stripviewmodel.CoreStripViewModel

/**
 * Draws a CMS strip: its title, then its tiles in a scrolling row, or for the "grid" layout in rows
 * of two. A tapped tile sends its link as a LinkClicked event; image addresses go through
 * resolveUrl first.
 */
object CoreStripComponent {

    @Composable
    fun StripComponent(
        itemId: String?,
        viewState: State<CoreStripViewModel.ViewState>,
        trackImpression: Boolean,
        stripLayoutType: String,
        resolveUrl: (String) -> String,
        onAction: (StripEvent) -> Unit,
        customHorizontalPadding: Dp,
    ) {
        // Reading value here makes the composable recompose whenever a new ViewState is set.
        val state = viewState.value
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = customHorizontalPadding)) {
            state.title?.let { Text(text = it, style = MaterialTheme.typography.titleMedium) }
            // Only the exact, case-sensitive string "grid" selects the grid; any other value gives
            // the scrolling row.
            if (stripLayoutType == "grid") {
                // chunked(2) splits 5 items into rows of 2, 2 and 1 tiles, and weight(1f) makes
                // the tiles of a row share its width equally. Grid rows are all composed at once,
                // not lazily.
                state.items.chunked(2).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        row.forEach { Tile(it, resolveUrl, onAction, Modifier.weight(1f)) }
                    }
                }
            } else {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(state.items) { Tile(it, resolveUrl, onAction, Modifier) }
                }
            }
        }
    }

    @Composable
    private fun Tile(
        item: CoreStripContainerComponent.Item,
        resolveUrl: (String) -> String,
        onAction: (StripEvent) -> Unit,
        modifier: Modifier,
    ) {
        // clickable is applied before padding, so the 4dp padding is part of the tap area. The
        // link is sent as item.url, without going through resolveUrl.
        Column(
            modifier = modifier.clickable { onAction(StripEvent.LinkClicked(item.url)) }.padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A tile with no imageUrl shows only its label.
            item.imageUrl?.let { AsyncImage(model = resolveUrl(it), contentDescription = null, modifier = Modifier.size(96.dp)) }
            Text(text = item.label)
        }
    }
}
