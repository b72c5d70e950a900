/*
 * Display contract for the option selector, built on BaseView for its layout. Each show method
 * pushes one piece of state: label, count, product name, guide link, items or selected-option
 * details.
 */
package com.evtetra.productdetail.modules.optionselector

import viewmodule.BaseView

internal interface OptionSelectorView : BaseView<ProductOptionSelectorLayout> {
    fun showLabel(label: String)
    fun showSelectionCount(numberOfSelection: Int)
    fun showProductName(productName: String)
    fun showGuideLink(guideTitle: String?, guideLink: String?)
    fun showItems(items: List<OptionSelectorData>)
    fun showOptionDetails(optionName: String, availabilityText: String?, availabilityColor: Int?)
}
