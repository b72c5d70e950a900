/*
 * Supplies a bottom-oriented drawable to the shared DividerDecoration base, which asks
 * shouldDrawDivider about each child. A divider is drawn only when the child has a position, the
 * parent has an adapter, and both module checks pass at that position. Construction throws a
 * NullPointerException if the drawable loader returns null.
 */
package app.cart2

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.decoration.DividerDecoration
import app.res.StringIds
import app.res.DrawableIds
import app.resources.DrawableLoader

/**
 * Divider drawn at the bottom of a module when the adapter matches both configured module ids at its position.
 */
class BottomDividerDecoration(context: Context) : DividerDecoration(
    DrawableLoader.getDrawable(context, DrawableIds.bottomDivider)!!,
    DividerDecoration.Orientation.BOTTOM
) {

    override fun shouldDrawDivider(
        parent: RecyclerView,
        child: View
    ): Boolean {
        val childIndex = parent.k0(child)
        // Children without a position never get a divider, so the module checks only ever receive
        // a real index.
        if (childIndex == RecyclerView.NO_POSITION) return false
        parent.adapter?.let { adapter ->
            return when {
                matchesModule(
                    adapter,
                    childIndex,
                    StringIds.dividedModuleId
                ) && matchesAdjacentModule(
                    adapter,
                    childIndex,
                    StringIds.adjacentModuleId
                ) -> true

                else -> false
            }
        }
        // Reached only when the parent has no adapter.
        return false
    }
}
