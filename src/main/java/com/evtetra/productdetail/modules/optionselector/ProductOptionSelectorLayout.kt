/*
 * Custom view for the option selector module, typed by its generated binding. The presenter
 * reaches the child views through that binding, and this class only supplies the layout resource
 * id.
 */
package com.evtetra.productdetail.modules.optionselector

import android.content.Context
import android.util.AttributeSet
import com.evtetra.cms.modules.layout.BaseLayout
import app.databinding.view.ProductOptionSelectorBinding
import app.productdetail2.LayoutIds

internal class ProductOptionSelectorLayout(context: Context, attrs: AttributeSet?) : BaseLayout<ProductOptionSelectorBinding>(context, attrs) {

    override fun getLayoutResourceId() = LayoutIds.product_option_selector
}
