// Stands in for the retail-media module's product list (Criteo retail media, an ad service that is
// not rebuilt): with no sponsored products served, it draws nothing.
package wt

import actions.StripEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun RetailMediaNetworkProductList(
    state: State<Unit>,
    onEvent: (StripEvent) -> Unit,
    totalSizeForDFP: Int,
    enforceHttpsFunction: (String) -> String,
) {
}
