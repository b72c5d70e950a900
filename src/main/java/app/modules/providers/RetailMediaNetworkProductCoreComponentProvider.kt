/*
 * Shows a list of retail media network products when the Criteo feature config is enabled.
 * renderComponent packs the component's fields into a Bundle and passes it to a ViewModelFactory
 * as a SavedStateHandle. It then observes the view model's state as Compose state. The list
 * receives that state, a size value from the view model, a URL function backed by
 * UrlHttpsEnforcer, and an event callback. handleEvent forwards every StripEvent, together with
 * the component and module view, to the UIActionHandler.
 */
package app.modules.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import views.BaseView
import com.evtetra.common.helpers.viewmodelfactory.ViewModelFactory
import com.evtetra.common.utils.UrlHttpsEnforcer
import eu.RetailMediaNetworkProductComponent
import iu.RetailMediaNetworkProduct
import nt.CriteoFeatureConfig
import actions.StripEvent
import actions.UIActionHandler
import wt.RetailMediaNetworkProductList
import yt.RetailMediaNetworkProductViewModel

class RetailMediaNetworkProductCoreComponentProvider(
    private val urlHttpsEnforcer: UrlHttpsEnforcer,
    private val viewModelFactory: ViewModelFactory,
    private val uIActionHandler: UIActionHandler,
    private val criteoFeatureConfig: CriteoFeatureConfig
) :
ComponentProvider<RetailMediaNetworkProductComponent> {
    @Composable
    override fun renderComponent(
        component: RetailMediaNetworkProductComponent,
        moduleView: BaseView<*>
    ) {
        // Returning early also skips creating the view model.
        if (!criteoFeatureConfig.isEnabled) return

        // The product is keyed by RetailMediaNetworkProduct's class name and the other values by
        // fixed strings, so any reader of these extras must use the same keys.
        val arguments = bundleOf(
            RetailMediaNetworkProduct::class.java.name to component.retailMediaNetworkProduct,
            "EVENT_TYPE" to component.eventType,
            "CATEGORY" to component.category,
            "FILTERS" to component.filters,
        )

        // A new view model is created only when component changes by equality; other
        // recompositions reuse the remembered instance. The bundle is rebuilt on every pass but is
        // only read at creation.
        val viewModel = remember(component) {
            viewModelFactory.create(
                clazz = RetailMediaNetworkProductViewModel::class.java,
                extras = SavedStateHandle.createHandle(null, arguments)
            ) as RetailMediaNetworkProductViewModel
        }

        // Each new value from state triggers recomposition of the list.
        val retailMediaNetworkState = viewModel.state.collectAsState()
        val totalSizeForDFP = viewModel.totalSizeForDFP
        RetailMediaNetworkProductList(
            state = retailMediaNetworkState,
            onEvent = { handleEvent(component, moduleView, it) },
            totalSizeForDFP = totalSizeForDFP,
            enforceHttpsFunction = {
                urlHttpsEnforcer.enforce(it)
            }
        )
    }

    /**
     * The StripEvent itself is passed as the action, with the component and module view as its
     * context.
     */
    private fun handleEvent(view: RetailMediaNetworkProductComponent, moduleView: BaseView<*>, e: StripEvent) {
        uIActionHandler.handle(e, view, moduleView)
    }
}
