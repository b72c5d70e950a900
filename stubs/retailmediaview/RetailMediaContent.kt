// Stands in for the retail-media module's content view (Criteo retail media, an ad service that is
// not rebuilt): with no sponsored content served, it draws nothing.
package retailmediaview

import actions.StripEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun RetailMediaContent(viewState: State<Unit>, resolveUrl: (String) -> String, onAction: (StripEvent) -> Unit) {
}
