/*
 * Renders LiveChat with two fixed comments and checks that each appears joined with its author's
 * name. shownTexts() composes the given content in a themed Robolectric activity and idles the
 * main looper once. It then returns every text from the merged semantics tree.
 */
package com.evtetra.integratedexperience.video.view.chat

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtetra.integratedexperience.core.models.liveChat.Author
import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.user.CurrentUserData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveChatTest {

    /**
     * The comments are stamped at 1 and 5 seconds, both later than the currentVideoTime of 0
     * passed below, yet both are expected on screen.
     */
    private val comments = listOf(
        LiveChatComment("c1", Author("Ann", "u1"), "Hello there", relativeTimeStampInMilliseconds = 1_000),
        LiveChatComment("c2", Author("Bob", "u2"), "Love this colour", relativeTimeStampInMilliseconds = 5_000),
    )

    private fun shownTexts(content: @Composable () -> Unit): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { IntegratedExperienceTheme { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as ViewRootForTest
        // Merged nodes join a composable's descendant texts, which is how author and message end
        // up in one string.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun liveStreamChatShowsEveryCommentWithItsAuthor() {
        val texts = shownTexts {
            LiveChat(
                onSendComment = {},
                commentList = comments,
                onAction = {},
                currentVideoTime = mutableFloatStateOf(0f),
                currentUserData = CurrentUserData(userId = "u1", isSignedIn = true, hasProfile = true),
            )
        }
        // This is an exact match: the merged text joins author and message with two spaces.
        assertTrue(texts.toString(), "Ann  Hello there" in texts)
        assertTrue(texts.toString(), "Bob  Love this colour" in texts)
    }
}
