/*
 * Shows emoji particles sized to the number of VOD chat reactions in the stretch of playback just
 * passed. Each time change restarts an effect. Once playback is more than 2000 past the
 * checkpoint, or behind it, the effect counts reactions in that window, hands a positive count to
 * Particles and moves the checkpoint. Particles clears the flag through onFinished.
 */
package com.evtetra.integratedexperience.video.view.reactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.evtetra.integratedexperience.core.models.post.VODChatReaction
import com.evtetra.integratedexperience.ui.theme.Spacing

/** VOD version of the reaction particle view chunks and batches likes. */
@Composable
internal fun VODReactionsView(
    modifier: Modifier = Modifier,
    emoji: String,
    currentTime: State<Float>,
    reactionList: List<VODChatReaction>,
) {
    // Checkpoint for the start of the next counting window. It starts at 0 and moves only when a
    // recount runs.
    var currentVideoTime by remember { mutableFloatStateOf(0f) }
    var showParticles by remember { mutableStateOf(false) }
    var reactionCount by remember { mutableIntStateOf(0) }

    LaunchedEffect(currentTime.value) {
        // Recount only once playback has moved more than two seconds ahead or jumped back
        if (currentTime.value > currentVideoTime + 2000 || currentTime.value < currentVideoTime) {
            // maxOfOrNull gives null for an empty list, so nothing shows. Otherwise each element
            // yields the same window count. For example, checkpoint 1000 and time 3500 count
            // reactions in (1000, 3500].
            reactionList
                .maxOfOrNull { chunkLikes(reactionList, currentVideoTime, currentTime) }
                .let {
                    it?.let {
                        // A zero count leaves the previous count and flag untouched. A backward
                        // jump always gives zero, because its window is empty.
                        if (it > 0) {
                            reactionCount = it
                            showParticles = true
                        }
                    }
                }
            // Small advances skip this, so they add up until the gap exceeds 2000.
            currentVideoTime = currentTime.value
        }
    }

    Column(modifier = modifier) {
        Particles(
            modifier = Modifier
                .width(Spacing.small)
                .fillMaxHeight(),
            count = reactionCount,
            emoji = emoji,
            showParticles = showParticles,
            onFinished = { showParticles = false },
        )
    }
}

private fun chunkLikes(list: List<VODChatReaction>, from: Float, currentTime: State<Float>) =
    list.filter {
        it.relativeTimeStampInMilliseconds > from && it.relativeTimeStampInMilliseconds <= currentTime.value
    }.size

@Preview
@Composable
fun ParticleContainerPreview() {
    VODReactionsView(
        modifier = Modifier
            .width(Spacing.large)
            .height(Spacing.xenormous),
        emoji = "❤️",
        currentTime = remember { mutableFloatStateOf(0f) },
        reactionList = listOf(),
    )
}
