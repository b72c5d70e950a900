/*
 * Grid layout manager for container modules. In horizontal mode it sets each item's width to a
 * share of the RecyclerView's width during the layout-params check, so a fixed number of items fit
 * across, which may include a fraction of an item.
 */
package com.evtetra.cms.modules.modules.frameworkmodule.uisupport

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.LayoutModifier
import kotlin.math.ceil

class CoreContainerLayoutManager constructor(
    context: Context,
    spanCount: Int = 1,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,

    private val modifier: LayoutModifier,
    private val containerSpanCount: Int
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Horizontal layouts give each item a share of the available width
        if (orientation == HORIZONTAL && lp != null) {
            lp.width = ceil(width / computeWidthDivisor()).toInt()
        }
        // Every params object is accepted; the width change above is a side effect of this check.
        return true
    }

    private fun computeWidthDivisor(): Double {
        // Spans of 1 or 2, or 3 when wide, divide evenly. Otherwise 2.25 or 3.25 items fit: width
        // 900 with span 3, not wide, gives ceil(900 / 2.25) = 400.
        return if (containerSpanCount in spanRange || containerSpanCount == 3 && modifier.isWide()) {
            containerSpanCount.toDouble()
        } else if (modifier.isWide()) {
            3.25
        } else {
            2.25
        }
    }

    companion object {
        private val spanRange = 1..2
    }
}
