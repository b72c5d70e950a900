/*
 * Implements OptionSelectorStore by delegating every call to an OptionItemData view model. That
 * view model is obtained from the provider once, at construction.
 */
package app.productdetail2

import com.evtetra.common.interfaces.QvcViewModelProvider
import com.evtetra.productdetail.modules.optionselector.OptionSelectorEvent

class OptionSelectorStoreImpl(
    qvcViewModelProvider: QvcViewModelProvider,
    private val productSetAvailabilityEvaluator: ProductSetAvailabilityEvaluator
) : OptionSelectorStore {

    private val viewModel: OptionItemData = qvcViewModelProvider.provide(OptionItemData::class.java)

    override fun getEvents() = viewModel.getEvents()

    override fun postEvent(event: OptionSelectorEvent) {
        viewModel.postEvent(event)
    }

    override fun getSelectionState() = viewModel.getSelectionState()
}
