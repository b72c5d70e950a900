/*
 * Draws a 40 dp white play icon on a half-transparent black circle that calls onClick when tapped.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.ui.theme.blackOpacity50

/** A round, dimmed play icon, drawn over a video's thumbnail. */
@Composable
fun PlayButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Size fixes the outer 40 dp, clip and background fill that circle, clickable covers it, and
    // the 8 dp padding comes last, so the icon draws in the inner 24 dp. With a null
    // contentDescription the icon has no spoken label.
    Icon(
        imageVector = Icons.Filled.PlayArrow,
        contentDescription = null,
        tint = Color.White,
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(blackOpacity50)
            .clickable(onClick = onClick)
            .padding(8.dp),
    )
}
