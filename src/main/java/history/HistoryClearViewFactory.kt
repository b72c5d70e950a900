/*
 * Creates a new binder for each item, all sharing one presenter. It registers that presenter as
 * the view's PresenterOwner before binding the view under the module id.
 */
package history

import modulebinding.ModuleBinder
import modulebinding.PresenterOwner
import moduleview.ViewFactory

internal class HistoryClearViewFactory(private val presenter: HistoryClearPresenterImpl) :
    ViewFactory<HistoryClearBinder, HistoryClearItem> {

    override fun createView(data: HistoryClearItem, moduleId: Long): HistoryClearBinder {
        val view = HistoryClearBinder(presenter)
        view.extensionRegistry.register(PresenterOwner::class.java, presenter)
        ModuleBinder.binder.bind(view, moduleId)
        return view
    }
}
