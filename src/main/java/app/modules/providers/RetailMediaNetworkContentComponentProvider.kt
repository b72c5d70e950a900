/*
 * Renders retail media content for a container component, but only when the Criteo feature config
 * is enabled. The component's event type, category and filters are put in a bundle under
 * "EVENT_TYPE", "CATEGORY" and "FILTERS", which is handed to a RetailMediaViewModel through a
 * SavedStateHandle. The view model's state flow is collected into Compose state for
 * RetailMediaContent. Its URLs pass through the HTTPS enforcer, and its strip events go to the
 * shared UI action handler with the component and module view.
 */
package app.modules.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import actions.StripEvent
import actions.UIActionHandler
import com.evtetra.common.helpers.viewmodelfactory.ViewModelFactory
import com.evtetra.common.utils.UrlHttpsEnforcer
import components.RetailMediaContainerComponent
import nt.CriteoFeatureConfig
import retailmedia.RetailMediaViewModel
import retailmediaview.RetailMediaContent
import views.BaseView

class RetailMediaNetworkContentComponentProvider(
    private val urlHttpsEnforcer: UrlHttpsEnforcer,
    private val viewModelFactory: ViewModelFactory,
    private val uiActionHandler: UIActionHandler,
    private val criteoFeatureConfig: CriteoFeatureConfig,
) : ComponentProvider<RetailMediaContainerComponent> {

    @Composable
    override fun renderComponent(coreContainerComponent: RetailMediaContainerComponent, moduleView: BaseView<*>) {
        // With the config disabled nothing is composed and no view model is created.
        if (criteoFeatureConfig.isEnabled()) {
            val args = bundleOf(
                "EVENT_TYPE" to coreContainerComponent.eventType,
                "CATEGORY" to coreContainerComponent.category,
                "FILTERS" to coreContainerComponent.filters,
            )
            // Keyed on the component, so a view model built from fresh args is created only when a
            // different (unequal) component arrives. The cast throws if the factory returns
            // another type.
            val viewModel = remember(coreContainerComponent) { viewModelFactory.create(RetailMediaViewModel::class.java, SavedStateHandle.createHandle(null, args)) as RetailMediaViewModel }
            val viewState = viewModel.viewState.collectAsState()

            RetailMediaContent(
                viewState = viewState,
                resolveUrl = {
                    resolveUrl(it)
                },
                onAction = {
                    onAction(coreContainerComponent, moduleView, it)
                },
            )
        }
    }

    /**
     * URLs requested by the content are passed through the HTTPS enforcer before use.
     */
    private fun resolveUrl(it: String): String = urlHttpsEnforcer.enforce(it)

    private fun onAction(component: RetailMediaContainerComponent, moduleView: BaseView<*>, it: StripEvent) {
        uiActionHandler.handle(it, component, moduleView)
    }
}
