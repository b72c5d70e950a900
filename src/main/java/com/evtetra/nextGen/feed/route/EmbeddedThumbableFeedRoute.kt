/*
 * Builds an embedded short-video feed: it obtains a PostListViewModel through a custom factory,
 * chooses between the model's recommended and regular paged post streams based on the
 * Recommendations feature, and passes the collected paging items to ThumbableFeed. Analytics
 * events go out through the posts store's analytics dispatcher, and UI actions, including opening
 * the feedback survey webview, go out through the onAction callback.
 */
package com.evtetra.nextGen.feed.route

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.integration.IEFeature
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.post.view.postList.PostListViewModel
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.user.CurrentUserUiState
import com.evtetra.integratedexperience.video.liveStream.carousel.data.LiveStreamCarouselViewModel
import com.evtetra.nextGen.recommendation.models.RecommendationPreference
import com.evtetra.nextGen.store.AppStore
import com.evtetra.nextGen.video.vod.ThumbableFeed
import kotlinx.collections.immutable.persistentListOf

@Composable
fun EmbeddedThumbableFeedRoute(
    appStore: AppStore,
    onAction: (UiAction) -> Unit,
    liveStreamCarouselViewModel: LiveStreamCarouselViewModel,
    currentUserState: State<CurrentUserUiState>,
    isFeatureEnabled: (IEFeature) -> Boolean,
    enabled: Boolean,
    settingsRegistry: SettingsRegistry,
) {
    val context = LocalContext.current
    // This is null when no user is signed in, and it is passed to the view model unchanged.
    val currentUserId = currentUserState.value.currentUser?.userId

    // viewModel() calls this factory only when no PostListViewModel exists yet for the current
    // owner, so the user id and recommendation preference captured here stay fixed for that
    // instance; later changes to currentUserState do not rebuild it.
    val model: PostListViewModel =
        viewModel(
            factory =
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return PostListViewModel(
                            appStore.postsStore,
                            appStore.eventHubStore,
                            AppDatabase.getInstance(context),
                            currentUserId,
                            if (isFeatureEnabled(IEFeature.Recommendations)) RecommendationPreference.EXPLORING else null,
                        ) as T
                    }
                },
        )

    // The same feature check as in the factory picks the paged flow, so recommended posts always
    // come from a model built with the EXPLORING preference.
    val posts =
        (
            if (isFeatureEnabled(IEFeature.Recommendations)) {
                model.recommendedPosts
            } else {
                model.posts
            }
        )
            .collectAsLazyPagingItems()
    val tags by model.tags.collectAsStateWithLifecycle(persistentListOf())
    val analyticsDispatcher = appStore.postsStore.analyticsDispatcher
    // Remembering the bound reference keeps the same function instance across recompositions while
    // the dispatcher is unchanged, so ThumbableFeed does not see a new dispatch lambda on every
    // pass.
    val dispatch =
        remember(analyticsDispatcher) {
            analyticsDispatcher::dispatch
        }
    ThumbableFeed(
        title = "feed",
        posts = posts,
        dispatch = dispatch,
        carouselAccountView = false,
        onAction = onAction,
        environmentDTO = appStore.postsStore.environmentDto,
        onFeedClick = {
            CommonUiAction.NavigateUp("ThumbableFeed")
        },
        onUserClick = {
            PostUiAction.ViewUserProfile(it)
        },
        onRefresh = {},
        lastViewedThumbableActions = false,
        isFeatureEnabled = isFeatureEnabled,
        currentUserIsLoggedIn = enabled,
        onFeedbackButtonClick =
            remember(onAction, settingsRegistry, context) {
                {
                    // The survey URL is read from settingsRegistry each time the button is
                    // clicked, and a missing key falls back to an empty string.
                    onAction(
                        CommonUiAction.OpenWebview(
                            url = settingsRegistry.get("nextgen-feedback-survey-url") ?: "",
                            page = Page.WatchPostVideo,
                            title = context.getString(R.string.feedback),
                        ),
                    )
                }
            },
    )
}
