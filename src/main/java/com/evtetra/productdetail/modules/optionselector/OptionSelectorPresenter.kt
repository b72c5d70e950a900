/*
 * Drives the option selector module: it binds the layout, feeds option items into an OptionAdapter
 * created on first use, and shows the label, count, product name, selected-option details and
 * guide link. The layout is held through a WeakReference, so any show call does nothing before
 * bindView or after the layout is collected. bindView and showItems share one adapter through
 * ensureAdapter. The externally assigned controller is started on bind, stopped on release and
 * told of each tapped item, because the presenter is the adapter's item listener.
 */
package com.evtetra.productdetail.modules.optionselector

import android.content.Context
import android.view.View
import android.widget.Button
import accessibility.AccessibilityUtils
import listeners.ItemListener
import navigation.OptionSelectorNavigator
import app.productdetail2.LayoutIds
import app.productdetail2.StringRes
import viewmodule.LoadingState
import viewmodule.ViewLifecycleImpl
import java.lang.ref.WeakReference

internal class OptionSelectorPresenter(
    private val optionSelectorBindStrategy: OptionSelectorBindStrategy,
    private val context: Context,
    private val navigator: OptionSelectorNavigator
) : OptionSelectorView,
    ItemListener<OptionSelectorData> {

    /**
     * Held weakly so the presenter does not keep the view alive, and read with get() at every use.
     */
    private var layoutRef: WeakReference<ProductOptionSelectorLayout>? = null
    private var adapter: OptionAdapter? = null
    @JvmField
    var controller: OptionSelectorController? = null
    private val lifecycle = ViewLifecycleImpl()

    override fun bindView(layout: ProductOptionSelectorLayout, index: Int, itemId: Long) {
        layoutRef = WeakReference(layout)
        ensureAdapter()
        // Skips the swap when this layout already shows this adapter.
        if (layout.binding.optionRecyclerView.adapter != adapter) {
            layout.binding.optionRecyclerView.swapAdapter(adapter, false)
        }
        controller?.start()
    }

    override fun unbindView(view: ProductOptionSelectorLayout) {
        // Passing true makes RecyclerView remove and recycle the existing item views along with
        // the adapter.
        view.binding.optionRecyclerView.swapAdapter(null, true)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return LayoutIds.product_option_selector_module
    }

    override fun release() {
        controller?.stop()

        layoutRef?.get()?.let {
            adapter = null
        }
    }

    override fun getLoadingState(): LoadingState {
        return lifecycle
    }

    override fun onItemSelected(itemData: OptionSelectorData?) {
        itemData?.let { controller?.onOptionSelected(itemData) }
    }

    override fun showLabel(label: String) {
        layoutRef?.get()?.binding?.optionLabel?.text = label
    }

    override fun showSelectionCount(numberOfSelection: Int) {
        layoutRef?.get()?.binding?.selectionCount?.apply {
            // The count is shown one higher than given, so 0 renders as "1" followed by the
            // option_selected string.
            text = "${numberOfSelection + 1}${context.getString(StringRes.option_selected)}"
            visibility = View.VISIBLE
        }
    }

    override fun showProductName(productName: String) {
        layoutRef?.get()?.binding?.productName?.apply {
            text = productName
            visibility = View.VISIBLE
        }
    }

    override fun showOptionDetails(optionName: String, availabilityText: String?, availabilityColor: Int?) {
        layoutRef?.get()?.binding?.selectedOptionName?.text = optionName

        layoutRef?.get()?.binding?.selectedOptionAvailability?.apply {
            // The bind strategy decides visibility on its own. The text and color below change
            // only when both a non-empty text and a color are given; otherwise the previous text
            // stays.
            visibility = if (optionSelectorBindStrategy.isAvailabilityVisible(availabilityText)) View.VISIBLE else View.GONE
        }

        if (!availabilityText.isNullOrEmpty() && availabilityColor != null) {
            layoutRef?.get()?.binding?.selectedOptionAvailability?.text = context.getString(StringRes.top_label_availability, availabilityText)
            layoutRef?.get()?.binding?.selectedOptionAvailability?.setTextColor(availabilityColor)
        }
    }

    override fun showGuideLink(guideTitle: String?, guideLink: String?) {
        layoutRef?.get()?.binding?.selectorGuideLink?.apply {
            visibility = if (guideTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            layoutRef?.get()?.binding?.selectorGuideLink?.text = guideTitle
            // Makes accessibility services announce the link as a Button.
            AccessibilityUtils.customizeNodeInfo(this) { it.className = Button::class.java.name }
            setOnClickListener {
                navigateToGuide(guideTitle, guideLink)
            }
        }
    }

    private fun navigateToGuide(guideTitle: String?, guideLink: String?) {
        // A null title or link is passed on as an empty string.
        navigator.openGuide(guideLink.orEmpty(), guideTitle.orEmpty())
    }

    override fun showItems(items: List<OptionSelectorData>) {
        ensureAdapter()
        adapter?.setItems(items)
    }

    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = OptionAdapter(this)
        }
    }
}
