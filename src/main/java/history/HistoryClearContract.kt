/*
 * Presenter contract that combines lifecycle hooks, PresenterOwner and an Int result callback with
 * a clearHistory action.
 */
package history

import callback.ResultCallback
import modulebinding.PresenterOwner
import moduleview.PresenterLifecycle

internal interface HistoryClearContract : PresenterLifecycle, PresenterOwner, ResultCallback<Int> {

    fun clearHistory()
}
