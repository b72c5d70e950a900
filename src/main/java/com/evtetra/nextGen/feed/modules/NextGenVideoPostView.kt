package com.evtetra.nextGen.feed.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeature
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.ShareableDeepLink
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.post.view.NextGenPostCard
import com.evtetra.integratedexperience.post.view.PostViewModel
import com.evtetra.integratedexperience.post.view.postModule.SinglePostModuleViewModel
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.SignInAlertDialog
import com.evtetra.integratedexperience.ui.user.UserActionViewModel
import com.evtetra.nextGen.common.sharing.SharingActionHandler
import com.evtetra.nextGen.feed.NextGenLikeActionHandler
import com.evtetra.nextGen.recommendation.RecommendationHandlerImpl
import com.evtetra.nextGen.store.AppStore
import com.evtetra.nextGen.store.AppStoreImplFactory

/**
 * A Compose view for displaying a post with a video.
 *
 * This Composable displays a post and handles various actions such as opening
 * a PDP (Product Detail Page), opening filtered posts, viewing a user profile,
 * handling like actions, and sharing actions.
 *
 * @param customTag An optional tag associated with the post. Defaults to `null`.
 * @param customLabel An optional text label to display. Defaults to `null`.
 * @param nextGenVideoPostId The id of the post to fetch and display.
 * @param nextGenVideoFilterTags The filter tags to search for.
 * @param customerProfile The user's profile to retrieve user specific post data.
 * @param analyticsDispatcher The dispatcher of context specific analytics.
 * @param featureManager The feature manager to check if features are enabled.
 * @param shareableDeepLink The deep link to share.
 * @param dto The IEEnvironmentDTO object containing environment settings for the integrated experience. Defaults to [IEEnvironmentDTO] with its default values if not specified.
 * @param appStore The application store instance used for displaying and managing posts. Defaults to a new instance created with the provided context, profile, environment DTO, and dispatcher.
 * @param onOpenPdp A callback function to handle product detail page navigation. Defaults to doing nothing.
 * @param onOpenFilteredPosts A callback function to handle filtered posts navigation. Defaults to doing nothing.
 * @param onOpenPostVideo A callback function to handle video navigation. Defaults to doing nothing.
 * @param onViewUserProfile A callback function to handle user profile navigation. Defaults to doing nothing.
 */
@Composable
fun NextGenVideoPostView(
    customTag: String? = null,
    customLabel: String? = null,
    nextGenVideoPostId: String?,
    nextGenVideoFilterTags: List<String>?,
    customerProfile: CustomerProfile,
    analyticsDispatcher: AnalyticsDispatcher,
    featureManager: IEFeatureManager,
    shareableDeepLink: ShareableDeepLink,
    dto: IEEnvironmentDTO = IEEnvironmentDTO(),
    appStore: AppStore =
        AppStoreImplFactory.create(
            context = LocalContext.current,
            profile = customerProfile,
            dto =
            dto,
            dispatcher = analyticsDispatcher
        ),
    onOpenPdp: (CommonUiAction.OpenPdp) -> Unit = {},
    onOpenFilteredPosts: (CommonUiAction.OpenFilteredPosts) -> Unit =
        {},
    onOpenPostVideo: (PostUiAction.OpenPostVideo) -> Unit =
        {},
    onViewUserProfile: (PostUiAction.ViewUserProfile) -> Unit =
        {}
) {
    val context = LocalContext.current
    val viewModelStoreOwner = appStore.nextGenViewModelStoreOwner

    // The view model key is the post id, or the sorted filter tags when no id is given
    val filterTagsKey: String? = nextGenVideoFilterTags?.sorted()?.joinToString()
    // Sorting makes the key independent of tag order, so ["b", "a"] and ["a", "b"] both give "a,
    // b". When both the id and the tags are null the key is null, and the default class-based key
    // is used, so all such views share one instance.
    val viewModelKey: String? = remember(
        nextGenVideoPostId,
        filterTagsKey
    ) {
        nextGenVideoPostId ?: filterTagsKey
    }
    // Scoped to the app store's owner rather than this composable, so the view model outlives this
    // view and is reused by any view with the same key. The factory only runs when no instance
    // exists for that key, so later argument changes do not reach an existing instance.
    val vm: SinglePostModuleViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = viewModelKey,
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SinglePostModuleViewModel(
                nextGenVideoPostId,
                nextGenVideoFilterTags,
                filterTagsKey,
                appStore.postsStore
            ) as T
        }
    )

    val feature = featureManager.isFeatureEnabled(IEFeature.Recommendations)

    // Recreated only when the Recommendations flag flips. When disabled, null is passed on to the
    // sharing and like handlers.
    val recommendationHandler = remember(feature) {
        if (feature) {
            RecommendationHandlerImpl(
                eventHub = appStore.eventHubStore,
                context = context,
                profile = customerProfile
            )
        } else {
            null
        }
    }

    val uiState by vm.uiState.collectAsStateWithLifecycle()

    // Rebuilt only when the recommendation handler changes. New dispatcher, feature manager or
    // deep link arguments are not picked up by an existing instance.
    val sharingActionHandler = remember(recommendationHandler) {
        SharingActionHandler(
            generateLink = shareableDeepLink::generateLinkFromResourceDetails,
            dispatcher = analyticsDispatcher,
            manager = featureManager,
            recommendationHandler = recommendationHandler
        )
    }

    // Reads as logged out until the flow emits. Collection continues while the lifecycle is at
    // least CREATED, so the value stays current while stopped.
    val authenticated = customerProfile.isCustomerLoggedIn().collectAsStateWithLifecycle(
        initialValue = false,
        minActiveState = Lifecycle.State.CREATED
    )

    // No key is given, so one PostViewModel per store owner is shared by every caller that
    // requests it from that owner.
    val postViewModel: PostViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PostViewModel(
                posts = appStore.postsStore
            ) as T
        }
    )

    // No key is given, so one UserActionViewModel per store owner is shared the same way,
    // including its sign-in dialog state.
    val userActionVM: UserActionViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = UserActionViewModel() as T
        }
    )

    // The State object itself is passed, not its value, so the handler reads the login status when
    // a like happens rather than when it was built.
    val likeHandler = remember(analyticsDispatcher, recommendationHandler, postViewModel, userActionVM, authenticated) {
        NextGenLikeActionHandler(
            dispatcher = analyticsDispatcher,
            recommendationHandler = recommendationHandler,
            postViewModel = postViewModel,
            userActionViewModel = userActionVM,
            isLoggedIn = authenticated
        )
    }

    val userActionUiState by userActionVM.uiState.collectAsStateWithLifecycle()
    // The dialog closes after navigating to sign-in as well as on dismiss, so it does not reappear
    // on return.
    if (userActionUiState.signInAlertDialogVisible) {
        SignInAlertDialog(
            userActionType = UserActionType.Like,
            onSignInClicked = {
                customerProfile.navigateToAuth()
                userActionVM.dismissSignInDialog()
            },
            onDismiss = { userActionVM.dismissSignInDialog() }
        )
    }

    // Nothing is drawn until the view model has a post.
    uiState.post?.let {
        val enableTagFiltering = featureManager.isFeatureEnabled(IEFeature.TagFiltering)
        NextGenPostCard(
            post = it,
            customTag = customTag,
            customText = customLabel,
            onAction = remember(
                onOpenPdp,
                onOpenFilteredPosts,
                onOpenPostVideo,
                onViewUserProfile,
                likeHandler,
                sharingActionHandler,
                context
            ) {
                { uiAction ->
                    when (uiAction) {
                        is CommonUiAction.OpenPdp -> onOpenPdp(uiAction)
                        is CommonUiAction.OpenFilteredPosts -> onOpenFilteredPosts(uiAction)
                        is PostUiAction.OpenPostVideo -> onOpenPostVideo(uiAction)
                        is PostUiAction.ViewUserProfile -> onViewUserProfile(uiAction)
                        is PostUiAction.LikePost -> likeHandler.handleLikePost(uiAction)
                        is CommonUiAction.Share -> sharingActionHandler.handleShareAction(uiAction, context)
                    }
                }
            },
            isTagEnabled = enableTagFiltering,
            isTagFilteredBy = featureManager::isFeatureEnabled,
            showTitleOnly = false,
            isLoggedIn = authenticated.value
        )
    }
}
