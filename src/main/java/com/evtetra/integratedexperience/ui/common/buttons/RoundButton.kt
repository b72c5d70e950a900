/*
 * Builds the circular overlay buttons. RoundButton is the base: a 40 dp row clipped to a circle,
 * filled with half-transparent black, clickable over its whole area, with its content centered
 * both ways. RoundIconButton puts a painter icon into it, and the back buttons pass their own
 * fixed content.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.ui.theme.blackOpacity50

/** A round, dimmed button over the video holding the given content. */
@Composable
fun RoundButton(
    clickAction: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the 40 dp circle
    // rather than shrinking it; clickable comes after the clip, so taps and the ripple stay within
    // the circle.
    Row(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(blackOpacity50)
            .clickable(onClick = clickAction),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * The tint defaults to white so the icon shows against the dark circle; a null contentDescription
 * leaves the icon with no spoken label.
 */
@Composable
fun RoundIconButton(
    @DrawableRes drawableId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit,
    tint: Color = Color.White,
) {
    RoundButton(clickAction = clickAction, modifier = modifier) {
        Icon(painter = painterResource(drawableId), contentDescription = contentDescription, tint = tint)
    }
}

@Composable
fun RoundBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    RoundButton(clickAction = onClick, modifier = modifier, content = `ComposableSingletons$RoundBackButtonKt`.`lambda$1707056674`)
}

@Composable
fun NextGenRoundBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    RoundButton(clickAction = onClick, modifier = modifier, content = `ComposableSingletons$NextGenRoundBackButtonKt`.`lambda$-1934483192`)
}
