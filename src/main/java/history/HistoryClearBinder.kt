/*
 * Binds the history clear-all layout as a TextView whose click calls the presenter's clearHistory
 * inside a trace section. It keeps no per-item state, so unbind and recycle do nothing and the
 * view is not retained.
 */
package history

import android.view.View
import android.widget.TextView
import historyui.R
import moduleview.BaseView
import moduleview.LoadingState
import moduleview.ViewLifecycleImpl
import tracing.TraceSection

internal class HistoryClearBinder(private var presenter: HistoryClearContract) : BaseView<TextView> {

    override val extensionRegistry: LoadingState = ViewLifecycleImpl()
    override fun getLayoutRes(): Int = R.layout.history_clear_all

    override fun bindView(layout: TextView, index: Int, itemId: Long) {
        layout.setOnClickListener { performClick(it) }
    }

    private fun performClick(view: View) {
        TraceSection.enter(view)
        // The finally block pairs exit with enter even when clearHistory throws.
        try {
            presenter.clearHistory()
        } finally {
            TraceSection.exit()
        }
    }

    override fun unbindView(view: TextView) {
    }

    override fun onRecycled() {
    }

    override fun isRetained() = false
}
