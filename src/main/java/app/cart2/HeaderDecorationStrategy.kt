/*
 * Per-module strategy that approves a decoration only for header section views, whichever
 * decoration asks.
 */
package app.cart2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtetra.common.interfaces.PerModuleDecorationStrategy
import com.evtetra.views.common.customviews.CommonHeaderSectionLayout

/**
 * Strategy that decorates only header sections.
 */
class HeaderDecorationStrategy : PerModuleDecorationStrategy {
    override fun shouldDecorate(decoration: RecyclerView.ItemDecoration, view: View): Boolean {
        // Subclasses of the header layout also match, because the test is an is-check.
        return view is CommonHeaderSectionLayout
    }
}
