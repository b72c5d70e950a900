/*
 * A button for one option choice whose look depends on an availability status and a selected flag.
 * ats and selected feed both the itemState text and the custom drawable states added in
 * onCreateDrawableState, which the background set by setDisplayText can match. loadSwatch instead
 * loads a swatch image with Glide into a SwatchImageTarget that is kept in glideTarget.
 * saveBadgeText gives markdown text for any status other than out of stock.
 */
package com.evtetra.productdetail.modules.optionselector

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import imagemodel.SwatchUrlModel
import imageoptions.ImageRequestOptions
import imagetransition.ImageTransitionOptions
import app.productdetail2.AttrRes
import app.productdetail2.DrawableRes
import app.productdetail2.StringRes
import productmodel.AvailabilityStatus

internal class ProductOptionSelectorItem(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    var hasMarkDown: Boolean = false
    var glideTarget: SwatchImageTarget? = null
    /**
     * Until another status is set, itemState gives the out-of-stock unselected text and no custom
     * drawable state is added.
     */
    var ats: AvailabilityStatus = AvailabilityStatus.OUT_OF_STOCK // initial state->Out of Stock
    private var selected: Boolean = false

    val itemState: String
        get() {
            // A selection counts only for the five known statuses. ADVANCED_ORDER_ONLY and
            // CANCEL_WAIT match neither branch, so they get the out-of-stock unselected text even
            // when selected.
            val selectedInStock = selected && !isOtherState()
            return when {
                isInStock() || isLowStock() -> if (selectedInStock) resources.getString(StringRes.quantity_button_in_stock_selected) else resources.getString(StringRes.quantity_button_in_stock_unselected)
                isWaitlist() -> if (selectedInStock) resources.getString(StringRes.quantity_button_out_of_stock_selected) else resources.getString(StringRes.quantity_button_waitlist_unselected)
                else -> resources.getString(StringRes.quantity_button_out_of_stock_unselected)
            }
        }

    val saveBadgeText: String
        get() = if (hasMarkDown and (ats != AvailabilityStatus.OUT_OF_STOCK)) {
            resources.getString(StringRes.quantity_button_in_stock_unselected_with_markdown)
        } else {
            ""
        }

    private fun isOtherState(): Boolean {
        // True for any status outside IN_STOCK, LOW_STOCK, WAITLIST, ADVANCED_ORDER_ONLY and
        // CANCEL_WAIT, for example OUT_OF_STOCK.
        return !(isInStock() || isWaitlist() || isAdvancedOrderOnly() || isCancelWait() || isLowStock())
    }

    private fun isInStock(): Boolean {
        return AvailabilityStatus.IN_STOCK == ats
    }

    private fun isLowStock(): Boolean {
        return AvailabilityStatus.LOW_STOCK == ats
    }

    private fun isWaitlist(): Boolean {
        return AvailabilityStatus.WAITLIST == ats
    }

    private fun isAdvancedOrderOnly(): Boolean {
        return AvailabilityStatus.ADVANCED_ORDER_ONLY == ats
    }

    private fun isCancelWait(): Boolean {
        return AvailabilityStatus.CANCEL_WAIT == ats
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val selectedInStock = selected && !isOtherState()
        // reserve room for the two states merged below
        val drawableState = super.onCreateDrawableState(extraSpace + 2)

        // The two branches never overlap, so at most two states are merged. OUT_OF_STOCK or any
        // other unlisted status adds none, which leaves only the default button states.
        if (isInStock() || isLowStock()) {
            mergeDrawableStates(drawableState, if (selectedInStock) SELECTED_IN_STOCK_STATES else IN_STOCK_STATES)
        }
        if (isWaitlist() || isCancelWait() || isAdvancedOrderOnly()) {
            mergeDrawableStates(drawableState, if (selectedInStock) SELECTED_WAIT_LIST_STATES else WAIT_LIST_STATES)
        }

        return drawableState
    }

    fun setDisplayText(displayName: String?) {
        text = displayName
        setBackgroundResource(DrawableRes.option_selector_button)
    }

    fun setDisplayTextColor(colorRes: Int) {
        setTextColor(colorRes)
    }

    /**
     * Each call builds a new target that carries the selected and waitlist flags and replaces the
     * one held in glideTarget.
     */
    fun loadSwatch(swatchImageUrl: String, isSelected: Boolean, isWaitlist: Boolean) {
        val swatchImageTarget = SwatchImageTarget(this, isSelected, isWaitlist)
        glideTarget = swatchImageTarget

        Glide.with(this)
            .asDrawable()
            .load(SwatchUrlModel(swatchImageUrl))
            .transition(ImageTransitionOptions.withCrossFade())
            .apply(ImageRequestOptions().fitCenter())
            .into(swatchImageTarget)
    }

    /**
     * Stores the flag that itemState and onCreateDrawableState read.
     */
    fun setSelectedOption(value: Boolean) {
        selected = value
    }

    companion object {
        private val IN_STOCK_STATES = intArrayOf(AttrRes.state_available)
        private val WAIT_LIST_STATES = intArrayOf(AttrRes.state_unavailable)
        private val SELECTED_IN_STOCK_STATES = intArrayOf(AttrRes.state_available, android.R.attr.state_checked)
        private val SELECTED_WAIT_LIST_STATES = intArrayOf(AttrRes.state_unavailable, android.R.attr.state_checked)
    }
}
