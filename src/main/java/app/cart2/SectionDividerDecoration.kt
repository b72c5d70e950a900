/*
 * Draws dividers in onDraw by walking adjacent pairs of attached children and deciding, from each
 * pair, whether a divider goes under the upper view. Sold-out reservation items and OMS
 * inventory-allocation headers get one. The empty-cart header gets one only when an OMS header
 * follows it. An OMS header directly followed by the empty-cart header gets none. Headers are
 * recognised by substrings of their bound module id.
 */
package app.cart2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.resources.DrawableLoader

import com.evtetra.views.common.customviews.CommonSingleTextViewModuleLayout
import com.evtetra.views.reservation.OmsItemReservationSoldOutModuleLayout

/**
 * Divider decoration for the cart RecyclerView, drawn depending on the neighbouring items.
 */
class SectionDividerDecoration(context: Context, drawableResId: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null when the loader returns null; the safe calls in drawDivider then draw nothing.
     */
    private var divider: Drawable? = DrawableLoader.getDrawable(context, drawableResId)

    private fun drawDivider(c: Canvas, child: View) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        // The divider starts below the bottom margin and spans the child's width. For example,
        // bottom 200 and margin 8 give bounds from 208 to 208 plus the intrinsic height, or a
        // zero-height box without a drawable.
        val top = child.bottom + params.bottomMargin
        val bottom = top + (divider?.intrinsicHeight ?: 0)
        divider?.setBounds(0, top, child.width, bottom)
        divider?.draw(c)
    }

    private fun isOmsHeader(child: View): Boolean {
        return child is CommonSingleTextViewModuleLayout
                && child.boundModuleId?.contains("COMMON_SINGLE_TEXT_OMS_INVENTORY_ALLOCATION") == true
    }

    private fun isEmptyCartHeader(child: View): Boolean {
        return child is CommonSingleTextViewModuleLayout
                && child.boundModuleId?.contains("COMMON_SINGLE_TEXT_EMPTY_CART_ID") == true
    }

    private fun isSoldOutItem(child: View): Boolean {
        return child is OmsItemReservationSoldOutModuleLayout
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // One less than the child count, so every current view has a next one. The last child
        // never gets a divider, and with zero or one child the loop does nothing.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val current = parent.getChildAt(i)
            val next = parent.getChildAt(i + 1)
            // skip an OMS header that is directly followed by the empty-cart header
            if (isOmsHeader(current) && isEmptyCartHeader(next)) continue
            if (isSoldOutItem(current) || isOmsHeader(current) || (isEmptyCartHeader(current) && isOmsHeader(
                    next
                ))
            ) {
                drawDivider(c, current)
            }
        }
    }
}
