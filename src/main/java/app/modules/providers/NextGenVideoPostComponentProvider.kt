/*
 * Renders the next-gen video post for a container component, but only when the next-gen feature is
 * enabled and the component carries a horizontal or vertical video post. The view receives the
 * injected profile, analytics, feature, deep-link and environment dependencies, and each of its
 * four user actions is routed back to this provider. A product open becomes a "product" item key
 * holding the product number. Profile, filtered-post and video opens each put a single argument
 * into a Bundle and go through openModule as a "next_gen_view" item key. Every route ends in a
 * NavigationEvent that is passed, with the component and module view, to the UI action handler.
 */
package app.modules.providers

import android.os.Bundle
import androidx.compose.runtime.Composable
import actions.NavigationEvent
import actions.UIActionHandler
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.ShareableDeepLink
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.PostUiAction
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.nextGen.feed.modules.NextGenVideoPostView
import components.CoreContainerComponent
import navigation.ItemKey
import nextgen.NextGenFeaturesConfig
import views.BaseView

class NextGenVideoPostComponentProvider(
    private val customerProfile: CustomerProfile,
    private val nextGenFeaturesConfig: NextGenFeaturesConfig,
    private val shareableDeepLink: ShareableDeepLink,
    private val ieEnvironmentDTO: IEEnvironmentDTO,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val ieFeatureManager: IEFeatureManager,
    private val uiActionHandler: UIActionHandler,
) : ComponentProvider<CoreContainerComponent> {

    @Composable
    override fun renderComponent(coreContainerComponent: CoreContainerComponent, moduleView: BaseView<*>) {
        // Returns before the component is read, so with the flag off no video view is composed and
        // none of the action callbacks can fire.
        if (!nextGenFeaturesConfig.isNextGenEnabled()) return

        // Either post may be null as long as the other is not. For example, a component with only
        // a vertical post still renders, and the view receives null for the horizontal one.
        val videoHorizontalPost = coreContainerComponent.videoHorizontalPost
        val videoVerticalPost = coreContainerComponent.videoVerticalPost

        // Nothing is rendered unless at least one video post is present.
        if (videoHorizontalPost != null || videoVerticalPost != null) {
            IntegratedExperienceTheme {
                NextGenVideoPostView(
                    eventPosition = coreContainerComponent.eventPosition,
                    mediaPlaybackState = coreContainerComponent.mediaPlaybackState,
                    videoHorizontalPost = videoHorizontalPost,
                    videoVerticalPost = videoVerticalPost,
                    customerProfile = customerProfile,
                    analyticsDispatcher = analyticsDispatcher,
                    ieFeatureManager = ieFeatureManager,
                    shareableDeepLink = shareableDeepLink,
                    ieEnvironmentDTO = ieEnvironmentDTO,
                    onOpenPdp = { action ->
                        onOpenPdp(coreContainerComponent, moduleView, action)
                    },
                    onOpenFilteredPosts = { action ->
                        onOpenFilteredPosts(coreContainerComponent, moduleView, action)
                    },
                    onOpenPostVideo = { action ->
                        onOpenPostVideo(coreContainerComponent, moduleView, action)
                    },
                    onViewUserProfile = { action ->
                        onViewUserProfile(coreContainerComponent, moduleView, action)
                    },
                )
            }
        }
    }

    /**
     * Opens the next-gen view for a user profile. The bundle carries only the "userId" string
     * taken from the action.
     */
    private fun onViewUserProfile(coreContainerComponent: CoreContainerComponent, moduleView: BaseView<*>, action: PostUiAction.ViewUserProfile) {
        val bundle = Bundle()
        bundle.putString("userId", action.userId)
        openModule(bundle, coreContainerComponent, moduleView)
    }

    /**
     * Unlike the other three actions, a product open skips openModule. It builds an item key of
     * type "product" that holds the action's product number and no bundle.
     */
    private fun onOpenPdp(coreContainerComponent: CoreContainerComponent, moduleView: BaseView<*>, action: CommonUiAction.OpenPdp) {
        val key = ItemKey().also {
            it.type = "product"
            it.productNumber = action.productNumber
        }
        uiActionHandler.handle(NavigationEvent(key), coreContainerComponent, moduleView)
    }

    /**
     * The tag is stored with putParcelable under "tag", so its type must be Parcelable for this
     * call to compile.
     */
    private fun onOpenFilteredPosts(coreContainerComponent: CoreContainerComponent, moduleView: BaseView<*>, action: CommonUiAction.OpenFilteredPosts) {
        val bundle = Bundle()
        bundle.putParcelable("tag", action.tag)
        openModule(bundle, coreContainerComponent, moduleView)
    }

    /**
     * Only the post's id is passed, under "postId", not the post object itself.
     */
    private fun onOpenPostVideo(coreContainerComponent: CoreContainerComponent, moduleView: BaseView<*>, action: PostUiAction.OpenPostVideo) {
        val bundle = Bundle()
        bundle.putString("postId", action.post.id)
        openModule(bundle, coreContainerComponent, moduleView)
    }

    /**
     * Shared route for the three bundle-based actions. Each gets an item key of type
     * "next_gen_view" with the given bundle attached, so the key type is identical and only the
     * bundle's single entry ("userId", "tag" or "postId") differs between them.
     */
    private fun openModule(args: Bundle, coreContainerComponent: CoreContainerComponent, moduleView: BaseView<*>) {
        val key = ItemKey().also {
            it.type = "next_gen_view"
            it.bundle = args
        }
        uiActionHandler.handle(NavigationEvent(key), coreContainerComponent, moduleView)
    }
}
