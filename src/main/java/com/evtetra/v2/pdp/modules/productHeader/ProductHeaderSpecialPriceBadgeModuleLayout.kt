/*
 * Shows a badge made of a text label and an arrow image: bindBadge resolves one string and one
 * color resource, applying the color to both views, and showBadge or hideBadge toggles the root
 * and both children together.
 */
package com.evtetra.v2.pdp.modules.productHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import bq.ProductHeaderSpecialPriceBadgeBinding
import com.evtetra.cms.modules.layout.BaseModuleLayout

class ProductHeaderSpecialPriceBadgeModuleLayout(
    context: Context,
    attr: AttributeSet?) :
    BaseModuleLayout<ProductHeaderSpecialPriceBadgeBinding>(context, attr){

    fun setText(textRes: Int) {
        // textRes must be a string resource id, or getString throws.
        val text = context.getString(textRes)
        binding.badgeText.text = text
    }

    fun setTextBackground(colorRes: Int) {
        // Resolves the color resource to an ARGB int, which setBackgroundColor needs instead of
        // the id.
        val color = ContextCompat.getColor(context, colorRes)
        binding.badgeText.run {
            setBackgroundColor(color)
        }
    }

    fun setArrowImageTint(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        binding.arrowImage.run {
            setColorFilter(color)
        }
    }

    /**
     * Using one colorRes for both the background and the tint keeps the label and arrow colors
     * matching.
     */
    fun bindBadge(textRes: Int, colorRes: Int) {
        setText(textRes)
        setTextBackground(colorRes)
        setArrowImageTint(colorRes)
    }

    fun showBadge() {
        // Children are reset along with the root, so a later show also undoes the GONE states left
        // by hideBadge.
        binding.badgeText.visibility = View.VISIBLE
        binding.root.visibility = View.VISIBLE
        binding.arrowImage.visibility = View.VISIBLE
    }

    fun hideBadge() {
        binding.badgeText.visibility = View.GONE
        binding.root.visibility = View.GONE
        binding.arrowImage.visibility = View.GONE
    }

}
