/*
 * Floats the emoji up its box and fades it out, count times in a row, then calls onFinished. One
 * Animatable drives both the position and the opacity.
 */
package com.evtetra.integratedexperience.video.view.reactions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * While showParticles is set, floats count copies of the emoji from the bottom to the top of its
 * box, one after another, then calls onFinished.
 */
@Composable
fun Particles(
    modifier: Modifier = Modifier,
    count: Int,
    emoji: String,
    showParticles: Boolean,
    onFinished: () -> Unit,
) {
    val progress = remember { Animatable(0f) }
    // The effect is keyed on showParticles and count, so changing either cancels a running
    // sequence and starts it again. When showParticles is false nothing runs and onFinished is not
    // called.
    LaunchedEffect(showParticles, count) {
        if (!showParticles) return@LaunchedEffect
        // For a count of 3 this takes 3 × 800 ms = 2400 ms before onFinished runs. A count of zero
        // or less calls onFinished at once.
        repeat(count) {
            progress.snapTo(0f)
            progress.animateTo(1f, tween(PARTICLE_MILLIS))
        }
        onFinished()
    }
    BoxWithConstraints(modifier = modifier) {
        if (showParticles) {
            // At progress 0 the emoji sits maxHeight down and fully opaque. At 0.5 it is halfway
            // up at half opacity, and at 1 it is at the top and invisible.
            Text(
                text = emoji,
                modifier = Modifier
                    .offset(y = maxHeight * (1f - progress.value))
                    .alpha(1f - progress.value),
            )
        }
    }
}

private const val PARTICLE_MILLIS = 800
