/*
 * Draws a chat overlay with a list of comments anchored to the bottom, a fade mask over its upper
 * part, and an optional input row. For a live stream the list shows commentList as given. For a
 * VOD it shows only the comments whose relative timestamp is earlier than currentVideoTime, and it
 * filters again each time that value changes. gradientAlpha is shared state:
 * AdjustLiveChatVisibilityOnScroll sets it to 1 while the list scrolls,
 * graduallyDecreaseStateValue lowers it to 0 afterwards, and the list's draw block reads it to
 * decide how much of the list to erase. Each change to the shown comments scrolls the list to the
 * last one.
 */
package com.evtetra.integratedexperience.video.view.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag

import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.core.models.liveChat.previewLiveChatComments
import com.evtetra.integratedexperience.core.models.products.previewProducts
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.user.CurrentUserData

import kotlinx.coroutines.delay

import kotlin.math.max
import kotlin.math.min

@Composable
private fun AdjustLiveChatVisibilityOnScroll(
    isScrollInProgress: Boolean,
    gradientAlpha: MutableFloatState,
) {
    // The effect is keyed on isScrollInProgress, so a new scroll cancels a fade that is still
    // running and sets the value straight back to 1. On first composition the value is already 0,
    // so the fade loop exits at once.
    LaunchedEffect(isScrollInProgress, block = {
        if (isScrollInProgress) {
            gradientAlpha.floatValue = 1f
        } else {
            graduallyDecreaseStateValue(gradientAlpha, 2500L, 1f, 0f)
        }
    })
}

@Composable
fun LiveChat(
    modifier: Modifier = Modifier,
    onSendComment: (comment: String) -> Unit,
    commentList: List<LiveChatComment>,
    onAction: (uiAction: UiAction) -> Unit,
    commentInputEnabled: Boolean = true,
    currentVideoTime: FloatState,
    isVod: Boolean = false,
    currentUserData: CurrentUserData,
) {
    val listState = rememberLazyListState()
    val focusManager = LocalFocusManager.current

    val areCommentsVisibleState = rememberSaveable { mutableStateOf(true) }
    // A value of 0 means the full fade mask is drawn and 1 means no mask, so the list is fully
    // visible.
    val gradientAlpha = remember { mutableFloatStateOf(0f) }
    val comments = remember { mutableStateOf(emptyList<LiveChatComment>()) }

    // set comments for livestream
    if (!isVod) {
        // This assignment runs during composition, so every recomposition of a live stream
        // replaces the shown list with the latest commentList.
        comments.value = commentList
    }

    // set comments for playback
    LaunchedEffect(isVod, currentVideoTime.floatValue, block = {
        if (isVod) comments.value = commentList.filter { it.relativeTimeStampInMilliseconds!! < currentVideoTime.floatValue }
    })

    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(start = Spacing.xxsmall)
            .testTag("liveChat"),
    ) {
        // The layer alpha of 0.99f is below 1, which makes the list draw into its own offscreen
        // layer. The DstOut rectangle then erases only the list's pixels and leaves whatever is
        // behind the overlay untouched. Hiding the chat sets the alpha to 0f.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = Spacing.huge)
                .graphicsLayer { alpha = if (areCommentsVisibleState.value) 0.99f else 0f }
                .drawWithContent {
                    // The draw block reads the state here, so each fade step redraws the list
                    // without recomposing it.
                    val alpha = gradientAlpha.floatValue

                    // The colour stops run from the top of the list to the bottom. With
                    // gradientAlpha 0 the erase strengths are 1, 0.7, 0.5, 0.1 and 0. With
                    // gradientAlpha 0.6 they are 0.4, 0.4, 0.4, 0.1 and 0. With gradientAlpha 1
                    // every stop is 0.
                    val gradient = listOf(
                        Color.Black.copy(alpha = 1f - alpha),
                        Color.Black.copy(alpha = min(1f - alpha, 0.7f)),
                        Color.Black.copy(alpha = min(1f - alpha, 0.5f)),
                        Color.Black.copy(alpha = min(1f - alpha, 0.1f)),
                        Color.Transparent,
                    )

                    drawContent()
                    // DstOut removes list content in proportion to each gradient stop's alpha, and
                    // every stop is at most 1 - gradientAlpha, so a higher gradientAlpha removes
                    // less.
                    drawRect(Brush.verticalGradient(gradient), blendMode = BlendMode.DstOut)
                },
            state = listState,
            verticalArrangement = Arrangement.Bottom,
        ) {
            items(
                items = comments.value,
            ) {
                LiveChatComment(currentUserId = currentUserData.userId, comment = it, action = onAction)
            }
        }

        if (commentInputEnabled) {
            LiveChatInputRow(
                areCommentsVisible = areCommentsVisibleState.value,
                onToggleChatVisibility = {
                    areCommentsVisibleState.value = !areCommentsVisibleState.value
                },
                onSendComment = {
                    onSendComment(it)
                    areCommentsVisibleState.value = true
                },
                onHasFocus = {
                    if (!currentUserData.isSignedIn) {
                        // Focus is cleared only for a user who is not signed in or has no profile,
                        // before the matching prompt is shown. A signed-in user with a profile
                        // keeps focus on the input.
                        focusManager.clearFocus()
                        onAction.invoke(CommonUiAction.DisplaySignInAlert(UserActionType.Comment))
                    } else if (!currentUserData.hasProfile) {
                        focusManager.clearFocus()
                        onAction.invoke(CommonUiAction.DisplaySetNicknamePrompt(UserActionType.Comment))
                    }
                },
                modifier = Modifier.align(Alignment.BottomStart),
            )
        }
    }

    AdjustLiveChatVisibilityOnScroll(isScrollInProgress = listState.isScrollInProgress, gradientAlpha = gradientAlpha)
    // The effect is keyed on the list value, and List equality compares contents, so a new but
    // equal list does not scroll again. An empty list is skipped because its last index would be
    // -1.
    LaunchedEffect(key1 = comments.value, block = {
        if (comments.value.isNotEmpty()) {
            listState.animateScrollToItem(comments.value.size - 1)
        }
    })
}

@Composable
fun LiveChatPreview() {
    val comments = previewLiveChatComments
    val products = previewProducts
    IntegratedExperienceTheme {
        LiveChat(
            modifier = Modifier.padding(
                start = Spacing.small,
                bottom = if (products.isEmpty()) Spacing.small else Spacing.enormous,
            ),
            onSendComment = { },
            commentList = comments,
            onAction = { },
            currentUserData = CurrentUserData(isSignedIn = true, hasProfile = true),
            currentVideoTime = remember { mutableFloatStateOf(0f) },
        )
    }
}

private suspend fun graduallyDecreaseStateValue(
    gradientAlpha: MutableFloatState,
    durationMillis: Long,
    from: Float,
    to: Float,
) {
    require(
        from > to,
    ) { "from needs to be greater than to. from: $from, to: $to" }
    // This is a Float divided by a Long. For 2500 ms and from = 1, the divisor is 25, so each step
    // is 0.04 and the fade takes about 25 ticks of 100 ms. For 250 ms the divisor truncates to 2,
    // giving steps of 0.5. Below 100 ms the divisor is 0, the step becomes infinite, and the value
    // drops to `to` in one tick.
    val decreaseInSmallStepsEvery100Millis = from / (durationMillis / 100)
    val frequencyInMillis = 100L
    // The loop starts from the current value, not from `from`. The max call clamps the last step
    // at `to`, which ends the loop. Because delay can be cancelled, a restarted effect stops the
    // loop at its next tick.
    while (gradientAlpha.floatValue > to) {
        gradientAlpha.floatValue = max(gradientAlpha.floatValue - decreaseInSmallStepsEvery100Millis, to)
        delay(frequencyInMillis)
    }
}
