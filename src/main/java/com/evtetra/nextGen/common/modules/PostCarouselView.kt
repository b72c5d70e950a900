/*
 * Shows a titled carousel of posts, chosen either by explicit post ids or by filter tags, and
 * shows a sign-in alert when the shared user-action state asks for one. Both view models live in
 * the app store's view model store owner rather than the screen's. The carousel model is keyed by
 * its normalized inputs so that matching requests share one instance. The composable collects each
 * model's state flow and recomposes from it, rendering the carousel only once posts arrive.
 */
package com.evtetra.nextGen.common.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.post.view.carousel.PostCarousel
import com.evtetra.integratedexperience.post.view.carousel.PostCarouselViewModel
import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.SignInAlertDialog
import com.evtetra.integratedexperience.ui.user.UserActionViewModel
import com.evtetra.nextGen.store.AppStore
import com.evtetra.nextGen.store.AppStoreImplFactory

/**
 * Displays a carousel of posts.
 */
@Composable
fun PostCarouselView(
    title: String?,
    subtitle: String?,
    postIds: List<String> = emptyList(),
    filterTags: List<String> = emptyList(),
    maxCount: Int? = null,
    customerProfile: CustomerProfile,
    ieEnvironmentDTO: IEEnvironmentDTO,
    analyticsDispatcher: AnalyticsDispatcher,
    appStore: AppStore = AppStoreImplFactory.create(LocalContext.current, customerProfile, ieEnvironmentDTO, analyticsDispatcher),
    ieFeatureManager: IEFeatureManager,
    modifier: Modifier = Modifier,
    onCarouselItemClick: (Post) -> Unit,
    onViewAllClick: () -> Unit,
) {
    val nextGenViewModelStoreOwner = appStore.nextGenViewModelStoreOwner
    // Sorting makes the key independent of input order, so ["b","a"] and ["a","b"] both give "a,
    // b".
    val postIdsKey = postIds.sorted().joinToString()
    val filterTagsKey = filterTags.sorted().joinToString()
    // Post ids take precedence over filter tags when both are given, and the choice is recomputed
    // only when either normalized string changes.
    val key = remember(postIdsKey, filterTagsKey) { if (postIdsKey.isEmpty()) filterTagsKey else postIdsKey }

    // Inside this owner, the factory runs only when no model exists yet for this key, so a later
    // call with the same key but a different maxCount reuses the earlier instance and its state.
    val postCarouselViewModel: PostCarouselViewModel = viewModel(viewModelStoreOwner = nextGenViewModelStoreOwner,
        key = key,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PostCarouselViewModel(postIds, postIdsKey, filterTags, filterTagsKey, maxCount, appStore.getPostsStore(), "null") as T
            }
        })

    // Collection is lifecycle-aware, so updates stop while the lifecycle is below its active
    // state.
    val uiState by postCarouselViewModel.uiState.collectAsStateWithLifecycle()

    // With no key, this yields one instance per owner, shared by every carousel built on the same
    // app store.
    val userActionViewModel: UserActionViewModel = viewModel(
        viewModelStoreOwner = nextGenViewModelStoreOwner,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return UserActionViewModel() as T
            }
        }
    )

    // Starts as null, so no dialog can appear before the first emission.
    val userActionUiState by userActionViewModel.uiState.collectAsStateWithLifecycle(initialValue = null)
    userActionUiState?.let { state ->
        if (state.signInAlertDialogVisible) {
            // Both confirm and dismiss clear the visibility flag; without that, the dialog would
            // reappear on the next recomposition.
            SignInAlertDialog(
                UserActionType.Like,
                onConfirm = {
                    customerProfile.navigateToAuth()
                    userActionViewModel.dismissSignInDialog()
                },
                onDismiss = {
                    userActionViewModel.dismissSignInDialog()
                }
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // With no posts, only the padded, full-width empty Box is laid out.
        if (uiState.posts.isNotEmpty()) {
            PostCarousel(
                title = title,
                subtitle = subtitle,
                postsToDisplay = uiState.posts,
                modifier = Modifier,
                onCarouselItemClick = onCarouselItemClick,
                onViewAllClick = onViewAllClick
            )
        }
    }
}
