/*
 * Renders a strip container component in Compose by building a CoreStripViewModel for it and
 * passing that view model's observed state to CoreStripComponent.StripComponent. The component is
 * put in a bundle under "javaClass" and handed to the view model through a SavedStateHandle. URLs
 * the strip asks to resolve go through the HTTPS enforcer. Strip events are forwarded, together
 * with the component and module view, to the shared UI action handler.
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
import components.CoreStripContainerComponent
import strip.CoreStripComponent
import stripviewmodel.CoreStripViewModel
import views.BaseView

class CoreStripComponentProvider(
    private val urlHttpsEnforcer: UrlHttpsEnforcer,
    private val viewModelFactory: ViewModelFactory,
    private val uiActionHandler: UIActionHandler,
) : ComponentProvider<CoreStripContainerComponent> {

    @Composable
    override fun renderComponent(coreContainerComponent: CoreStripContainerComponent, moduleView: BaseView<*>) {
        val args = bundleOf("javaClass" to coreContainerComponent)
        // Keyed on the component, so the same view model survives recompositions and a new one is
        // built only when a different (unequal) component is passed. The args bundle is rebuilt on
        // each recomposition but used only then. The cast throws if the factory returns another
        // type.
        val viewModel = remember(coreContainerComponent) { viewModelFactory.create(CoreStripViewModel::class.java, SavedStateHandle.createHandle(null, args)) as CoreStripViewModel }
        // collectAsState turns the view model's state flow into Compose State, so the strip
        // recomposes on each new view state.
        val viewState = viewModel.viewState.collectAsState()

        CoreStripComponent.StripComponent(
            itemId = null,
            viewState = viewState,
            trackImpression = viewModel.shouldTrackImpression,
            stripLayoutType = viewModel.stripLayoutType,
            resolveUrl = {
                resolveUrl(it)
            },
            onAction = {
                onAction(coreContainerComponent, moduleView, it)
            },
            customHorizontalPadding = viewModel.customHorizontalPadding,
        )
    }

    /**
     * Every URL the strip resolves is passed through the HTTPS enforcer before use.
     */
    private fun resolveUrl(it: String): String = urlHttpsEnforcer.enforce(it)

    private fun onAction(component: CoreStripContainerComponent, moduleView: BaseView<*>, it: StripEvent) {
        uiActionHandler.handle(it, component, moduleView)
    }
}
