/*
 * Drives ActionHandler with UI actions and checks three outcomes: the analytics it dispatches, the
 * dialogs and prompts it raises through DiscoveryViewModel's UI state, and the changes it makes to
 * the app store. JUnit builds a new instance per test, so the fields give each test its own event
 * list, discovery view model, app store and carousel view model. handler() wraps those objects in
 * a fresh ActionHandler for a chosen sign-in flag and current user. Two handlers made in one test
 * therefore act on the same store and append to the same event list.
 */
package com.evtetra.integratedexperience.socialfeed

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IENavBarVisibilityController
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.PdpNavigator
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.AnalyticsEvent
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.post.view.PostViewModel
import com.evtetra.integratedexperience.socialfeed.data.DiscoveryViewModel
import com.evtetra.integratedexperience.store.AppStoreImplFactory
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.ui.user.CurrentUserViewModel
import com.evtetra.integratedexperience.video.view.carousel.LiveStreamCarouselViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class ActionHandlerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Obtains the shared stub server once, before any instance field builds the app store.
            StubServer.shared()
        }
    }

    /**
     * Only the dispatcher handed to ActionHandler appends here; the one given to
     * AppStoreImplFactory drops its events.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val discovery = DiscoveryViewModel()
    private val context = RuntimeEnvironment.getApplication()
    private val profile = object : CustomerProfile {
        override fun isCustomerLoggedIn() = flowOf(true)

        override fun navigateToAuth() = Unit
    }
    private val appStore = AppStoreImplFactory.create(context, profile, IEEnvironmentDTO(), object : AnalyticsDispatcher {
        override fun dispatch(event: AnalyticsEvent) = Unit
    })
    private val carousel = LiveStreamCarouselViewModel(appStore.liveStreamStore, appStore.liveStreamStore.appDatabase) {}

    /**
     * hasProfile is true exactly when me is non-null, so handler(false, null) models a signed-out
     * user without a profile. The trailing lambda turns a deep link into a share URL built from
     * its resourceId.
     */
    private fun handler(signedIn: Boolean, me: User?) = ActionHandler(
        appStore, context, NavHostController(context),
        object : PdpNavigator {
            override fun navigateToPdp(productNumber: String, shoppingCategory: String) = Unit
        },
        PostViewModel(appStore.postsStore), carousel, discovery,
        CurrentUserViewModel(CurrentUserUiState(currentUser = me, hasProfile = me != null)),
        object : AnalyticsDispatcher {
            override fun dispatch(event: AnalyticsEvent) {
                events += event
            }
        },
        mutableStateOf(signedIn), mutableStateOf(CurrentUserUiState(currentUser = me, hasProfile = me != null)), profile,
        object : IENavBarVisibilityController {
            override fun showNavBar() = Unit

            override fun hideNavBar() = Unit
        },
    ) { link -> "https://example.invalid/${link.resourceId}" }

    @Test
    fun reminderIsSetOnceNotificationsArePermitted() {
        val handler = handler(signedIn = true, me = User("u-zoe", null, "zoe", null, null, null, "Zoe", null, null))
        // Adding a reminder for a stream one day ahead dispatches one ToggleLiveStreamNotification
        // event and makes the discovery state show the notification permission prompt.
        handler.handle(VideoUiAction.Notify("ls2", "Fashion Hour", isAddReminder = true, scheduleDate = OffsetDateTime.now().plusDays(1)))

        assertTrue(events.single() is UserAction.ToggleLiveStreamNotification)
        val state = discovery.getUiState().value
        assertTrue(state.requestNotificationPermissionsVisible)
        // Runs the prompt's action as accepting it would, then drains the main looper so the work
        // it posted finishes before the database is read.
        state.requestNotificationPermissionsAction()
        shadowOf(Looper.getMainLooper()).idle()
        // first() takes the flow's current value. The safe call covers a missing row, which makes
        // the assertion fail rather than throw.
        val reminder = runBlocking { appStore.liveStreamStore.appDatabase.notifyScheduledLiveStreamsDao().findById("ls2").first() }
        assertEquals("Fashion Hour", reminder?.streamTitle)
    }

    @Test
    fun likeAsksASignedOutUserToSignInAndBlockReachesTheServiceForAProfile() {
        // A signed-out like still dispatches one ReactToPost event and raises the sign-in dialog
        // tagged with UserActionType.Like.
        handler(signedIn = false, me = null).handle(PostUiAction.LikePost("p1", viewerLiked = false))
        assertEquals(true to UserActionType.Like, discovery.getUiState().value.let { it.signInAlertDialogVisible to it.userActionType })
        assertTrue(events.single() is UserAction.ReactToPost)

        handler(signedIn = true, me = User("u-zoe", null, "zoe", null, null, null, "Zoe", null, null))
            .handle(CommonUiAction.BlockUser("u-bob"))
        // Blocking finishes asynchronously, so the store is polled every 20 ms for up to 10
        // seconds until blockedUsers holds an entry. The casts assume the state is Result.Success,
        // and on timeout the assertion fails with the empty list.
        val deadline = System.currentTimeMillis() + 10_000
        while ((appStore.userStore.state().blockedUsers as Result.Success).data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(listOf("u-bob"), (appStore.userStore.state().blockedUsers as Result.Success).data)
    }
}
