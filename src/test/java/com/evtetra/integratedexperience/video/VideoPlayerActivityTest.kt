/*
 * Launches VideoPlayerActivity with a live stream or post id in its intent and waits for the
 * loaded screen or its failure message to appear in the semantics tree. start() creates the app
 * store through AppStoreImplFactory with a logged-in profile and sets the static pipActivityParams
 * before building the activity, so both are in place when setup() runs. Later, the live stream
 * store is read back through AppStoreImplFactory.getInstance(). Every wait polls the UI or the
 * store against a real-time deadline while advancing the main looper, since the tests expect the
 * data to arrive asynchronously.
 */
package com.evtetra.integratedexperience.video

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.store.AppStoreImplFactory
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.ui.user.CurrentUserViewModel
import com.evtetra.integratedexperience.video.view.liveStream.PIPActivityParams
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

// Its own sandbox: sharing one with LiveChatTest, the player's view models got no updates after it
// (the cause is not found yet).
@Config(instrumentedPackages = ["com.evtetra.integratedexperience.video"])
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Obtains the shared stub server once, before any activity is launched.
            StubServer.shared()
        }
    }

    private fun nodes(activity: VideoPlayerActivity): List<SemanticsNode> {
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Merged nodes gather a composable's descendant texts, so one node can carry several
        // strings.
        return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts(activity: VideoPlayerActivity) =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Polls for up to 30 seconds, and each round advances the main looper clock by 100 ms and
     * sleeps 20 ms of real time. Matching is by substring, so "43 watching" matches any text
     * containing it. On timeout, the assertion message lists every text found.
     */
    private fun waitFor(activity: VideoPlayerActivity, text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (texts(activity).none { text in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(texts(activity).toString(), texts(activity).any { text in it })
    }

    /**
     * extra names the intent key for id, and each pair in more adds another string extra.
     */
    private fun start(extra: String, id: String, vararg more: Pair<String, String>): VideoPlayerActivity {
        val context = RuntimeEnvironment.getApplication()
        val profile = object : CustomerProfile {
            override fun isCustomerLoggedIn() = flowOf(true)

            override fun navigateToAuth() = Unit
        }
        // The returned store is not kept here; the test reaches it later through getInstance().
        AppStoreImplFactory.create(context, profile, IEEnvironmentDTO(), object : AnalyticsDispatcher {
            override fun dispatch(event: com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent) = Unit
        })
        val me = User("u-zoe", null, "zoe", null, null, null, "Zoe", null, null)
        // This signed-in user with a profile is the one the sent comment is checked against.
        VideoPlayerActivity.pipActivityParams = PIPActivityParams(
            mutableStateOf(CurrentUserUiState(currentUser = me, hasProfile = true)),
            CurrentUserViewModel(),
            mutableStateOf(true),
            { false },
        )
        val intent = Intent(context, VideoPlayerActivity::class.java).putExtra(extra, id)
        more.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun liveStreamShowsItsPresenterAudienceAndChatAndTakesAComment() {
        val activity = start(VideoPlayerActivity.STREAM_ID, "ls1")

        waitFor(activity, "43 watching")
        assertTrue(texts(activity).toString(), "Ann Cook" in texts(activity))

        val field = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "liveChatTextField" }
        // Sets the text, lets recomposition run, then fires the field's IME action, which is
        // expected to send the comment.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ordering two"))
        shadowOf(Looper.getMainLooper()).idle()
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        val store = AppStoreImplFactory.getInstance().liveStreamStore
        val deadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for a comment with that text to reach the live stream store's
        // state.
        while (store.state().liveStreamComments.none { it.text == "Ordering two" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // last() takes the newest entry, which is assumed to be the one just sent. The check
        // confirms it carries the signed-in user's id and nickname.
        val sent = store.state().liveStreamComments.last()
        assertTrue(sent.toString(), sent.text == "Ordering two" && sent.author.userId == "u-zoe" && sent.author.nickname == "Zoe")
    }

    @Test
    fun postVideoShowsItsAuthorAndCategory() {
        val activity = start(VideoPlayerActivity.POST_ID, "p1", VideoPlayerActivity.VIDEO_ID to "v1")

        waitFor(activity, "Ann Cook")
        assertTrue(texts(activity).toString(), "Kitchen" in texts(activity))
    }

    @Test
    fun unknownStreamOrPostShowsTheFailure() {
        // Each start builds a new store and activity, so the stream and post failures are checked
        // one after the other in one test.
        waitFor(start(VideoPlayerActivity.STREAM_ID, "nope"), "The live stream could not be loaded")
        waitFor(start(VideoPlayerActivity.POST_ID, "nope"), "The video could not be played")
    }
}
