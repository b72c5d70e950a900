/*
 * Holds shared composable lambdas for the live stream screens, with one nested object for each
 * screen file. Each lambda is built once by composableLambdaInstance with a fixed key and tracked
 * set to false, and is then reused on every composition instead of being rebuilt. None of the
 * blocks captures outer values. Each result is cast to the function type that the Compose runtime
 * calls with a Composer and an Int. Most blocks render a screen with data from previewStreams or
 * previewUser and callbacks that do nothing.
 */
package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.models.liveStreams.previewStreams
import com.evtetra.integratedexperience.core.models.user.previewUser
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.ui.theme.muted
import com.evtetra.integratedexperience.ui.user.CurrentUserData
import java.time.OffsetDateTime
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Each nested object is named after the screen file whose lambdas it holds, and its lambdas are
 * numbered in order within that object.
 */
object ComposableSingletons {
    object LiveStreamEndScreenKt {
        internal val lambda_1 = composableLambdaInstance(
                key = -1857452424,
                tracked = false,
                block = @Composable {
                    // stringResource runs inside composition, so the text is resolved for the
                    // current locale and configuration each time the block runs.
                    val thanksForWatchingText = stringResource(R.string.thanks_for_watching)
                    BigText(text = thanksForWatchingText)
                },
            ) as Function2<Composer, Int, Unit>
        internal val lambda_2 = composableLambdaInstance(
                key = 335061369,
                tracked = false,
                block = @Composable {
                    // The muted colour is combined with bodyLarge from whichever MaterialTheme is
                    // active when the block runs.
                    Text(
                        stringResource(R.string.livestream_ended),
                        color = muted,
                        style = MaterialTheme.typography.bodyLarge
                    )
                },
            ) as Function2<Composer, Int, Unit>
        internal val lambda_3 = composableLambdaInstance(
                key = 1329976541,
                tracked = false,
                block = @Composable {
                    // previewStreams.first() throws NoSuchElementException if the preview list is
                    // empty.
                    LiveStreamEndScreen(
                        liveStream = previewStreams.first(),
                        onAction = {},
                    )
                },
            ) as Function2<Composer, Int, Unit>
    }

    object LiveStreamInfoBarKt {
        internal val lambda_1 = composableLambdaInstance(
                key = 1626191005,
                tracked = false,
                block = @Composable {
                    // Modifier here is the empty companion modifier, so no layout changes are
                    // applied, and the viewer count is fixed at 123.
                    LiveStreamInfoBar(
                        modifier = Modifier,
                        user = previewUser,
                        viewerCount = 123,
                        onNavigateUpClick = {},
                        onUserClick = {},
                    )
                },
            ) as Function2<Composer, Int, Unit>
    }

    /**
     * This lambda has a ColumnScope receiver, so its cast type is Function3 with ColumnScope ahead
     * of the Composer and Int.
     */
    object LiveStreamInfoScreenKt {
        // Empty trailing content for the user header
        internal val lambda_1 = composableLambdaInstance(
                key = 1374204141,
                tracked = false,
                block = @Composable { _: ColumnScope -> },
            ) as Function3<ColumnScope, Composer, Int, Unit>
    }

    object LiveStreamPlayerContainerKt {
        internal val lambda_1 = composableLambdaInstance(
                key = -404372355,
                tracked = false,
                block = @Composable {
                    // first { it.isLive() } takes the first preview stream whose isLive() returns
                    // true and throws if no stream matches. onNeedForLogin is the only callback
                    // here that returns a value, and it returns false.
                    LiveStreamPlayerContainer(
                        liveStream = previewStreams.first { it.isLive() },
                        uiState = LiveStreamPlayerUiState(isPreview = true),
                        onClose = {},
                        onShowChatUnavailable = {},
                        onFullscreenPlaybackChange = {},
                        onStreamEnd = {},
                        IEConfig = IEEnvironmentDTO(),
                        currentUserData = CurrentUserData(),
                        onBackInvoked = {},
                        displayLiveBadge = true,
                        onNeedForLogin = { false },
                        analyticsEvent = {},
                    )
                },
            ) as Function2<Composer, Int, Unit>
    }

    object LiveStreamPreviewScreenKt {
        internal val lambda_1 = composableLambdaInstance(
                key = -1813292054,
                tracked = false,
                block = @Composable {
                    // Both preview variants pass startedOnTab as false and do-nothing callbacks.
                    // They differ only in the stream's nextLive value.
                    LiveStreamPreviewScreen(
                        nextStream = previewStreams.first(),
                        startedOnTab = false,
                        onNeedForLogin = {},
                        analyticsBackNavigation = {},
                    )
                },
            ) as Function2<Composer, Int, Unit>
        internal val lambda_2 = composableLambdaInstance(
                key = -1189492413,
                tracked = false,
                block = @Composable {
                    val lives = previewStreams.first()
                    // The copy sets nextLive to the current time plus one day, which is read each
                    // time the block runs. For example, run at noon, it gives noon on the next
                    // day.
                    LiveStreamPreviewScreen(
                        nextStream = lives.copy(
                            nextLive = OffsetDateTime.now().plusDays(1)
                        ),
                        startedOnTab = false,
                        onNeedForLogin = {},
                        analyticsBackNavigation = {},
                    )
                },
            ) as Function2<Composer, Int, Unit>
    }
}
