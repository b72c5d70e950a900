/*
 * Builds a strip's view state from the CoreStripContainerComponent stored in the SavedStateHandle
 * under "javaClass". It exposes the title and items as a read-only StateFlow, along with the
 * component's layout settings.
 */
package stripviewmodel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import components.CoreStripContainerComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of a CMS strip, read from the component its provider puts under "javaClass".
 */
class CoreStripViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when nothing is stored under that key, so the
     * component must be there before this ViewModel is created.
     */
    private val component: CoreStripContainerComponent = checkNotNull(savedStateHandle["javaClass"])

    private val _viewState = MutableStateFlow(ViewState(component.title, component.items))
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    val shouldTrackImpression: Boolean = component.trackImpression

    val stripLayoutType: String = component.layoutType

    val customHorizontalPadding: Dp = component.horizontalPadding.dp

    data class ViewState(val title: String?, val items: List<CoreStripContainerComponent.Item>)
}
