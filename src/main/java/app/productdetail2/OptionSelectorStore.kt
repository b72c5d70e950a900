/*
 * Exposes option-selector events, a way to post them, and the current selection state as
 * observable LiveData.
 */
package app.productdetail2

import androidx.lifecycle.LiveData
import com.evtetra.productdetail.modules.optionselector.OptionSelectorEvent
import product.OptionSelectionModel

interface OptionSelectorStore {
    fun getEvents(): LiveData<OptionSelectorEvent>

    fun postEvent(event: OptionSelectorEvent)

    fun getSelectionState(): LiveData<OptionSelectionModel>
}
