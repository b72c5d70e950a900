// Stands in for the retail-media module's product view model (Criteo retail media, an ad service
// that is not rebuilt): it serves no sponsored products and no ad slots.
package yt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RetailMediaNetworkProductViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val state: StateFlow<Unit> = MutableStateFlow(Unit)
    val totalSizeForDFP: Int = 0
}
