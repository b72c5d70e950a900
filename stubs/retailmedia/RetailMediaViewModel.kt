// Stands in for the retail-media module's view model (Criteo retail media, an ad service that is
// not rebuilt): it serves no sponsored content, so its state never changes.
package retailmedia

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RetailMediaViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val viewState: StateFlow<Unit> = MutableStateFlow(Unit)
}
