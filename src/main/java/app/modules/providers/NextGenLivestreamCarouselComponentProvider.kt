/*
 * Shows a livestream carousel inside the integrated experience theme when a feature flag is on,
 * and turns stream-open actions from that carousel into an analytics event plus navigation.
 * renderComponent passes the component's title and subtitle, the injected profile, analytics,
 * feature and environment objects, and a callback bound to the current component and view. The
 * callback sends each UiAction to handleAction, which dispatches a UserAction and then calls
 * openNextGenView. openNextGenView builds an ItemKey and lets the UIActionHandler navigate, using
 * the same component and view as context.
 */
package app.modules.providers

import android.os.Bundle
import androidx.compose.runtime.Composable
import bs.BaseView
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.Page
import com.evtetra.integratedexperience.integration.analytics.UserAction
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.nextGen.feed.modules.NextGenLivestreamCarouselView
import eu.Component
import n60.ItemKey
import qt.NavigationAction
import qt.UIActionHandler
import s10.NextGenFeaturesConfig

class NextGenLivestreamCarouselComponentProvider(
    private val customerProfile: CustomerProfile,
    private val nextGenFeaturesConfig: NextGenFeaturesConfig,
    private val ieEnvironmentDTO: IEEnvironmentDTO,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val ieFeatureManager: IEFeatureManager,
    private val uIActionHandler: UIActionHandler,
) : ComponentProvider<Component> {
    @Composable
    override fun renderComponent(component: Component, moduleView: BaseView<*>) {
        // When the config is disabled, nothing is emitted, so the carousel takes no space and no
        // action can reach handleAction.
        if (!nextGenFeaturesConfig.isEnabled) return

        IntegratedExperienceTheme {
            // The last argument captures this render's component and moduleView, so each action is
            // handled with the context it came from.
            NextGenLivestreamCarouselView(
                component.title,
                component.subtitle,
                customerProfile,
                analyticsDispatcher,
                ieFeatureManager,
                ieEnvironmentDTO,
                { action: UiAction -> handleAction(component, moduleView, action) },
            )
        }
    }

    private fun openNextGenView(
        segmentData: Bundle?,
        component: Component?,
        moduleRenderContext: BaseView<*>?,
    ) {
        // The view type selects the navigation target, and segmentData becomes its arguments; a
        // null segmentData leaves the arguments null.
        val key = ItemKey().apply {
            viewType = "next_gen_view"
            arguments = segmentData
        }
        uIActionHandler.handle(NavigationAction(key), component, moduleRenderContext)
    }

    private fun handleAction(
        component: Component?,
        moduleView: BaseView<*>?,
        action: UiAction,
    ) {
        // Only OpenStream is handled, and every other UiAction is silently ignored.
        if (action is CommonUiAction.OpenStream) {
            // The analytics event goes out before navigation starts, and Page is always Experts,
            // wherever the carousel is placed.
            analyticsDispatcher.dispatch(
                UserAction.OpenLiveStream(action.streamId, action.streamTitle, Page.Experts, null)
            )

            // The stream id is stored under "streamId" in the arguments; for example, streamId
            // "abc" yields arguments {streamId=abc} on the next_gen_view key.
            openNextGenView(
                Bundle().apply { putString("streamId", action.streamId) },
                component,
                moduleView,
            )
        }
    }
}
