/*
 * A Compose row: a stretching label followed by an arrow icon.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width row with a label and a chevron; tapping anywhere on it calls onTap.
 */
@Composable
fun ActionRow(text: String, onTap: () -> Unit) {
    // clickable comes before padding in the chain, so the 12dp vertical padding is part of the tap
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTap() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the icon leaves, pushing the icon to the end.
        Text(text = text, modifier = Modifier.weight(1f))
        // AutoMirrored flips the arrow in right-to-left layouts; a null contentDescription leaves
        // the icon out of the accessibility text.
        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}
