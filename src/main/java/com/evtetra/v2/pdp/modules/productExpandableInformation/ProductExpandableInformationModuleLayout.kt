/*
 * Shows or hides a block of HTML-formatted product information and keeps the toggle's selected
 * state matching that visibility. A click on the toggle does not expand anything by itself:
 * callers attach a listener and call setExpanded with the new state.
 */
package com.evtetra.v2.pdp.modules.productExpandableInformation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.text.HtmlCompat
import com.evtetra.cms.modules.layout.BaseModuleLayout
import databinding.ProductExpandableInformationModuleBinding

class ProductExpandableInformationModuleLayout(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleLayout<ProductExpandableInformationModuleBinding>(context, attrs) {

    fun setExpanded(isExpanded: Boolean) {
        val productInfo = binding.productInformationChildLayout
        // GONE, not INVISIBLE, so the collapsed block takes no layout space.
        productInfo.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.expandCollapseToggle.isSelected = isExpanded
    }

    fun setProductInfoText(desc: String) {
        // The leading line break puts a blank line before the description.
        binding.productInformationText.text = HtmlCompat.fromHtml("<br /> $desc", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    fun setExpandCollapseToggleListener(listener: OnClickListener) {
        binding.expandCollapseToggle.setOnClickListener(listener)
    }
}
