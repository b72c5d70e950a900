/*
 * Lays out one Compose row: a weighted column holding the texts, and after it an optional text
 * button. The caller's modifier is extended with full width and 12 dp of horizontal padding. All
 * taps go out through onEvent.
 */
package widgets

import actions.StripEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.CoreHeaderComponent

/**
 * The header of a CMS module: title and subtitle, and its link text when it has a link, which a
 * tap sends as a LinkClicked event.
 */
@Composable
fun CoreHeader(
    modifier: Modifier = Modifier,
    component: CoreHeaderComponent,
    onEvent: (StripEvent) -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the texts all the width the button leaves, so a long title wraps
        // instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = component.title, style = MaterialTheme.typography.titleMedium)
            component.subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
        }
        // Copied to a local so the null check smart-casts it for use inside the click lambda.
        val url = component.url
        if (url != null && component.linkText != null) {
            TextButton(onClick = { onEvent(StripEvent.LinkClicked(url)) }) {
                Text(text = component.linkText)
            }
        }
    }
}
