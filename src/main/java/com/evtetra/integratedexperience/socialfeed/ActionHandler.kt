/*
 * Routes each UiAction from the UI to a single outcome: a NavHostController route, a view model or
 * app store call, or an Android intent. Most branches first dispatch an analytics UserAction and
 * then act. Likes and the report and block dialogs pass through requireNickname from
 * AbstractActionHandler, so the user may get a sign-in dialog or nickname prompt instead. The nav
 * bar is shown again before moving to post details, product pages and on navigate-up. Sharing
 * stores the share type on IEBroadcastReceiver, then opens a chooser that reports the picked
 * target to that receiver through a PendingIntent.
 */
package com.evtetra.integratedexperience.socialfeed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat.startActivity
import androidx.navigation.NavHostController
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.DeepLinkDTO
import com.evtetra.integratedexperience.integration.DeepLinkType
import com.evtetra.integratedexperience.integration.IENavBarVisibilityController
import com.evtetra.integratedexperience.integration.PdpNavigator
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.post.view.PostViewModel
import com.evtetra.integratedexperience.socialfeed.data.DiscoveryViewModel
import com.evtetra.integratedexperience.socialfeed.extensions.navigateToAssistant
import com.evtetra.integratedexperience.socialfeed.extensions.navigateToLiveStream
import com.evtetra.integratedexperience.socialfeed.extensions.navigateToSearch
import com.evtetra.integratedexperience.socialfeed.extensions.navigateToUserProfile
import com.evtetra.integratedexperience.socialfeed.extensions.navigateToViewPost
import com.evtetra.integratedexperience.store.AppStore
import com.evtetra.integratedexperience.store.AssistantAction
import com.evtetra.integratedexperience.ui.actions.CommentUiAction
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.actions.VideoUiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.ui.user.CurrentUserViewModel
import com.evtetra.integratedexperience.video.view.carousel.LiveStreamCarouselViewModel

/**
 * discoveryViewModel, userSignedInState and currentUserState go straight to the base class, which
 * keeps them as protected fields used here and by requireNickname. share turns a DeepLinkDTO into
 * the text placed in the outgoing share intent.
 */
class ActionHandler(
    private val appStore: AppStore,
    private val context: Context,
    private val navController: NavHostController,
    private val pdpNavigator: PdpNavigator,
    private val postViewModel: PostViewModel,
    private val liveStreamCarouselViewModel: LiveStreamCarouselViewModel,
    discoveryViewModel: DiscoveryViewModel,
    private val currentUserViewModel: CurrentUserViewModel,
    private val analyticsDispatcher: AnalyticsDispatcher,
    userSignedInState: State<Boolean>,
    currentUserState: State<CurrentUserUiState>,
    private val customerProfile: CustomerProfile,
    private val navBarVisibilityController: IENavBarVisibilityController,
    private val share: ((link: DeepLinkDTO) -> String)
) : AbstractActionHandler(
    discoveryViewModel,
    userSignedInState,
    currentUserState
) {

    override fun handle(action: UiAction) {
        // Each branch delegates to one helper or makes a single call. The nickname prompt and
        // sign-in alert branches show their dialogs directly, without going through
        // requireNickname.
        when (action) {
            is PostUiAction.LikePost -> likePost(action.postId, action.viewerLiked)
            is PostUiAction.ViewPostDetails -> openPostDetails(action)
            is PostUiAction.OpenPostVideo -> openPostVideo(action)
            is PostUiAction.ViewUserProfile -> navController.navigateToUserProfile(action.userId)
            is CommonUiAction.BlockUser -> blockUser(action)
            is CommonUiAction.DisplayBlockUserPrompt -> displayBlockUserDialog(action)
            is CommonUiAction.DisplayReportAlert -> displayReportDialog(action)
            is CommonUiAction.DisplaySetNicknamePrompt ->
                discoveryViewModel.displaySetNicknamePrompt(action.type)

            is CommonUiAction.DisplaySignInAlert ->
                discoveryViewModel.displaySignInDialog(action.type)

            is CommonUiAction.NavigateUp -> {
                val currentScreen = navController.currentBackStackEntry?.destination?.route
                val destinationScreen = action.source
                // Navigation happens when no source is given, or when the current route contains
                // the source. For example, source "ViewPost" with route "ViewPost/{postId}"
                // navigates up. A null current route with a non-null source does not.
                val shouldNavigate = destinationScreen == null || currentScreen?.contains(
                    destinationScreen
                ) ?: false
                if (shouldNavigate) {
                    // The bar is shown before leaving, since screens can hide it through
                    // HideNavBar.
                    navBarVisibilityController.showNavBar()
                    navController.navigateUp()
                }
            }

            is CommonUiAction.Share -> shareLink(action)
            is CommonUiAction.OpenAuthPage -> openAuthPage()
            is CommonUiAction.OpenPdp -> openPdp(action)
            is CommonUiAction.OpenStream -> openLiveStream(action)
            is CommonUiAction.ReportUser -> reportUser(action)
            is CommonUiAction.OpenAssistant -> openAssistant(action)
            is CommonUiAction.OpenSearch -> openSearch()
            is CommonUiAction.ShowNavBar -> navBarVisibilityController.showNavBar()
            is CommonUiAction.HideNavBar -> navBarVisibilityController.hideNavBar()
            is CommonUiAction.OpenFilteredPosts -> openFilteredPosts(action)
            is CommonUiAction.OpenUrl -> openUrl(action)
            is CommentUiAction.ReportComment -> reportComment(action)
            is VideoUiAction.LikePost -> likePost(action.postId, action.viewerLiked)
            is VideoUiAction.Notify -> toggleLiveStreamNotification(action)
            is VideoUiAction.ReportChatComment -> reportLiveChatComment(action)
            is VideoUiAction.OpenRichTextView -> openRichTextView(action)
            is CommonUiAction.SendAssistantFeedback -> sendAssistantFeedback(action)
        }
    }

    private fun sendAssistantFeedback(action: CommonUiAction.SendAssistantFeedback) {
        // No-op
    }

    private fun openRichTextView(action: VideoUiAction.OpenRichTextView) {
        val encodeStreamId = action.streamId
        val richTextId = action.richTextId
        // Builds a two-segment route, e.g. stream s1 and rich text r2 give RichTextView/s1/r2.
        navController.navigate("RichTextView/$encodeStreamId/$richTextId")
    }

    private fun reportComment(action: CommentUiAction.ReportComment) {
        postViewModel.reportComment(action.commentId, action.postId)
    }

    private fun reportUser(action: CommonUiAction.ReportUser) {
        currentUserViewModel.reportUser(action.userId)
    }

    private fun reportLiveChatComment(action: VideoUiAction.ReportChatComment) {
        liveStreamCarouselViewModel.reportComment(action.comment)
    }

    private fun openAuthPage() {
        customerProfile.navigateToAuth()
        // The sign-in dialog is dismissed once navigation to authentication has been requested.
        discoveryViewModel.dismissSignInDialog()
    }

    private fun openLiveStream(action: CommonUiAction.OpenStream) {
        analyticsDispatcher.dispatch(
            UserAction.OpenLiveStream(
                streamId = action.streamId,
                streamTitle = action.streamTitle,
                pageName = Page.Experts
            )
        )
        // Analytics is dispatched before navigating, so the event is recorded even if navigation
        // does not complete.
        navController.navigateToLiveStream(action.streamId)
    }

    private fun openPostVideo(action: PostUiAction.OpenPostVideo) {
        analyticsDispatcher.dispatch(
            UserAction.OpenPostVideo(
                postId = action.postId,
                videoId = action.videoId
            )
        )
        navController.navigate("ViewPostVideo/${action.postId}/${action.videoId}")
    }

    private fun openAssistant(action: CommonUiAction.OpenAssistant) {
        // Only the first 30 characters of the response are sent. Shorter responses pass unchanged.
        analyticsDispatcher.dispatch(
            UserAction.OpenAssistantConversation(
                action.searchTerm,
                action.response.take(30),
                Page.Experts
            )
        )
        navController.navigateToAssistant()
    }

    private fun openSearch() {
        // Clearing runs before navigation, so the assistant store holds no earlier results when
        // the search screen opens.
        clearSearch()
        navController.navigateToSearch()
    }

    private fun clearSearch() {
        with(appStore.assistantStore) {
            // Results are cleared first, then the initial query is reset, both through the
            // assistant store's own dispatch.
            dispatch(AssistantAction.ClearSearchResults)
            dispatch(AssistantAction.LoadInitialQuery(""))
        }
    }

    private fun openFilteredPosts(action: CommonUiAction.OpenFilteredPosts) {
        analyticsDispatcher.dispatch(
            UserAction.SelectPostFilter(
                action.tag.name,
                action.source,
                Page.Experts
            )
        )
        // Analytics receives the plain tag name, while the route uses the form produced by
        // encodeToRoute.
        val encodedTag = action.tag.encodeToRoute()
        navController.navigate("FilteredPosts/${encodedTag}")
    }

    private fun openPostDetails(action: PostUiAction.ViewPostDetails) {
        analyticsDispatcher.dispatch(
            UserAction.OpenPost(
                postId = action.postId,
                Page.Experts
            )
        )
        navBarVisibilityController.showNavBar()
        // fromComment is passed through to the post screen together with the post id.
        navController.navigateToViewPost(action.postId, action.fromComment)
    }

    private fun openPdp(action: CommonUiAction.OpenPdp) {
        analyticsDispatcher.dispatch(
            UserAction.OpenProductLink(
                product = action.productNumber,
                postId = action.postId,
                liveStreamTitle = action.liveStreamTitle,
                liveStreamId = action.liveStreamId,
                pageName = Page.WatchLiveStream
            )
        )
        // The nav bar is shown before handing off to pdpNavigator. This branch reports the
        // WatchLiveStream page rather than Experts.
        navBarVisibilityController.showNavBar()
        pdpNavigator.navigateToPdp(action.productNumber)
    }

    private fun openUrl(action: CommonUiAction.OpenUrl) {
        analyticsDispatcher.dispatch(
            UserAction.OpenLink(action.url, action.isFromRichText, Page.Experts)
        )
        // If no installed activity can handle the URL, nothing is started and no error is shown.
        // The analytics event has already been sent either way.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(context, intent, null)
        }
    }

    private fun displayReportDialog(action: CommonUiAction.DisplayReportAlert) {
        // The report dialog opens only for a signed-in user with a profile. Otherwise the prompt
        // carries UserActionType.Report.
        requireNickname(UserActionType.Report) {
            discoveryViewModel.displayReportDialog(action.type)
        }
    }

    private fun displayBlockUserDialog(action: CommonUiAction.DisplayBlockUserPrompt) {
        // Same gate as reporting, tagged with UserActionType.Block.
        requireNickname(UserActionType.Block) {
            discoveryViewModel.displayBlockDialog(action.userId)
        }
    }

    private fun shareLink(action: CommonUiAction.Share) {
        // LIVESTREAM links report ShareLiveStream with the title on the Experts page. Every other
        // type reports SharePost with only the resource id, on the Post page.
        val userAction = when (action.deepLinkDTO.type) {
            DeepLinkType.LIVESTREAM ->
                UserAction.ShareLiveStream(
                    action.deepLinkDTO.resourceId,
                    action.deepLinkDTO.title,
                    Page.Experts
                )

            else ->
                UserAction.SharePost(action.deepLinkDTO.resourceId, Page.Post)
        }
        analyticsDispatcher.dispatch(userAction)
        // Launch Android Share Sheet
        shareDeepLink(
            context,
            share.invoke(action.deepLinkDTO),
            action.deepLinkDTO.title,
            action.deepLinkDTO.type
        )
    }

    private fun shareDeepLink(context: Context, text: String, title: String, type: DeepLinkType) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            setType("text/plain")
        }
        // The share type is stored before the chooser opens, so the receiver can associate the
        // target it is told about with this share.
        IEBroadcastReceiver.setShareType(type)
        // Receiver Intent to detect chosen target
        val receiverIntent = Intent(context, IEBroadcastReceiver::class.java)
        // The request code and receiver intent are the same on every call. With
        // FLAG_UPDATE_CURRENT, each share reuses one PendingIntent instead of creating a new one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1238709, receiverIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The chooser title is the deep link title followed by a fixed suffix.
        val shareTitle = String.format("%s on QVC", title)
        // Passing the IntentSender makes the system broadcast to IEBroadcastReceiver when the user
        // picks a target from the chooser.
        val shareIntent = Intent.createChooser(sendIntent, shareTitle, pendingIntent.intentSender)
        startActivity(
            context,
            shareIntent,
            null
        )
    }

    /**
     * Reached from both PostUiAction.LikePost and VideoUiAction.LikePost. viewerLiked is the state
     * before the tap, so reacted is its inverse: viewerLiked true reports reacted false.
     */
    private fun likePost(postId: String, viewerLiked: Boolean) {
        analyticsDispatcher.dispatch(
            UserAction.ReactToPost(
                postId = postId,
                reacted = !viewerLiked,
                pageName = Page.Post
            )
        )
        // Analytics is dispatched before this gate, so the reaction event is recorded even when
        // the user is shown the sign-in dialog or nickname prompt instead.
        requireNickname(UserActionType.Like) {
            postViewModel.reactPost(postId, viewerLiked)
        }
    }

    private fun blockUser(action: CommonUiAction.BlockUser) {
        // The block request is issued first, and then the confirmation dialog is dismissed.
        currentUserViewModel.blockUser(action.userId)
        discoveryViewModel.dismissBlockDialog()
    }

    private fun toggleLiveStreamNotification(action: VideoUiAction.Notify) {
        // The analytics event fires immediately, while the toggle itself waits on the permissions
        // dialog below.
        analyticsDispatcher.dispatch(
            UserAction.ToggleLiveStreamNotification(
                liveStreamId = action.liveStreamId,
                liveStreamTitle = action.title,
                addReminder = action.isAddReminder,
                pageName = Page.Experts
            )
        )
        // The toggle is handed over as a lambda and runs only when DiscoveryViewModel invokes it.
        // fromCarousel decides whether a snackbar is shown.
        discoveryViewModel.displayPermissionsRequestDialog(
            action = {
                liveStreamCarouselViewModel.toggleLiveStreamNotification(
                    liveStreamId = action.liveStreamId,
                    title = action.title,
                    scheduledDate = action.scheduleDate,
                    showSnackbar = action.fromCarousel
                )
            }
        )
    }
}
