/*
 * Draws a video player's top bar: a full-width row shaded from translucent black at the top to
 * transparent at the bottom. It holds a round back button, unless hidden, followed by optional
 * caller-supplied row content.
 */
package com.evtetra.integratedexperience.video.common.controls.playerInfoBar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.evtetra.integratedexperience.ui.common.buttons.NextGenRoundBackButton
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.blackOpacity25

/**
 * hideBackButton has no default, so every caller must choose; a null content leaves only the
 * button, or an empty shaded bar when the button is hidden.
 */
@Composable
fun NextGenVideoPlayerInfoBar(
    modifier: Modifier = Modifier,
    onNavigateUpClick: () -> Unit,
    content: (@Composable RowScope.() -> Unit)? = null,
    hideBackButton: Boolean
) {
    // Both backgrounds come before padding, so the gradient also covers the Spacing.small border
    // around the children.
    Row(
        modifier = modifier
            .background(Color.Transparent)
            .background(
                Brush.verticalGradient(
                    listOf(
                        blackOpacity25,
                        Color.Transparent
                    )
                )
            )
            .padding(Spacing.small)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hideBackButton.not()) {
            NextGenRoundBackButton(onClick = onNavigateUpClick)
        }
        // Runs with the Row as receiver, so content can use RowScope modifiers such as weight;
        // under SpaceBetween the first child sits at the start and the last at the end.
        content?.invoke(this)
    }
}

@Preview
@Composable
fun NextGenVideoPlayerInfoBarPreview() {
    IntegratedExperienceTheme {
        NextGenVideoPlayerInfoBar(modifier = Modifier, onNavigateUpClick = {}, hideBackButton = false)
    }
}
