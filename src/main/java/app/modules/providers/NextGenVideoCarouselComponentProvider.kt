/*
 * Renders a post carousel only when the next-gen feature flag is on and the component has posts or
 * grid items, wrapping it in the integrated experience theme. Null post and grid lists reach the
 * carousel as empty lists. A post click navigates to a next-gen view item whose args carry the
 * post id, and the view-all action navigates to a fixed on-air item; both go through the injected
 * navigator.
 */
package app.modules.providers

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtetra.integratedexperience.core.models.post.Post
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.nextGen.common.modules.PostCarouselView
import components.NextGenVideoCarouselComponent
import config.NextGenFeaturesConfig
import items.ItemKey
import navigation.Navigator
import views.BaseView

class NextGenVideoCarouselComponentProvider(
    private val customerProfile: CustomerProfile,
    private val nextGenFeaturesConfig: NextGenFeaturesConfig,
    private val ieEnvironmentDTO: IEEnvironmentDTO,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val ieFeatureManager: IEFeatureManager,
    private val navigator: Navigator,
) : ComponentProvider<NextGenVideoCarouselComponent> {
    @Composable
    private fun renderCarousel(component: NextGenVideoCarouselComponent) {
        val title = component.title
        val iconUrl = component.iconUrl
        // Null becomes empty so the carousel always receives a list; the guard in renderComponent
        // already ensures at least one of these two lists has entries.
        val posts = component.posts ?: emptyList()
        val gridItems = component.gridItems ?: emptyList()
        val backgroundPngRes = component.backgroundPngRes

        // iconUrl feeds the carousel's background image, while backgroundPngRes feeds its icon
        // resource.
        PostCarouselView(
            carouselTitle = title,
            backgroundImageUrl = iconUrl,
            posts = posts,
            gridItems = gridItems,
            carouselIconRes = backgroundPngRes,
            customerProfile = customerProfile,
            ieEnvironmentDTO = ieEnvironmentDTO,
            analytics = analyticsDispatcher,
            ieFeatureManager = ieFeatureManager,
            modifier = Modifier,
            onPostClick = { clickedPost -> onPostClicked(clickedPost) },
            onViewAllClick = { onOnAirClicked() },
        )
    }

    /**
     * Builds a bundle holding the post's id under the key postId and opens the next-gen view with
     * it; for example, a post with id 42 yields args containing postId=42.
     */
    private fun onPostClicked(post: Post) =
        Bundle()
            .also {
                it.putString("postId", post.id)
            }.let { bundle ->
                navigateToNextGenView(bundle)
            }

    private fun onOnAirClicked() {
        navigateToOnAir()
    }

    private fun navigateToNextGenView(args: Bundle) =
        ItemKey()
            .also {
                it.type = "next_gen_view"
                it.args = args
            }.let { itemKey ->
                navigator.navigate(itemKey)
            }

    /**
     * Targets a fixed item with id ONAIR and type onair, carrying no args bundle.
     */
    private fun navigateToOnAir() =
        ItemKey()
            .also {
                it.id = "ONAIR"
                it.type = "onair"
            }.let { itemKey ->
                navigator.navigate(itemKey)
            }

    @Composable
    override fun renderComponent(coreContainerComponent: NextGenVideoCarouselComponent, moduleView: BaseView<*>) {
        // With the flag off, this composable emits nothing, whatever the component holds.
        if (nextGenFeaturesConfig.isNextGenEnabled()) {
            // Nothing is rendered when there are neither posts nor grid items
            val shouldDisplayAllSection =
                (
                    coreContainerComponent.posts.isNullOrEmpty() &&
                        coreContainerComponent.gridItems.isNullOrEmpty()
                )
            // Returns early only when both lists are null or empty; for example, posts null with
            // one grid item still renders the carousel.
            if (shouldDisplayAllSection) return
            IntegratedExperienceTheme {
                renderCarousel(coreContainerComponent)
            }
        }
    }
}
