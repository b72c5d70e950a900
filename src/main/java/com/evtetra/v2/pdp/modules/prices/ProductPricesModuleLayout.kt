/*
 * Inflates its prices layout into itself as a vertical LinearLayout, looks up the layout's ten
 * text views once into a Binding, and lets callers show or hide the quantity price. Callers reach
 * the other price, offer and discount views through binding. The inflate must run before Binding
 * is built, because each lookup in Binding throws when its id is missing from the inflated tree.
 */
package com.evtetra.v2.pdp.modules.prices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.fullscreen.R

/**
 * The product page's prices module: the selection price, the regular price, offer and discount
 * texts, and the quantity price.
 */
class ProductPricesModuleLayout(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    /**
     * Constructor for code: passes a null attribute set to the primary constructor.
     */
    constructor(context: Context) : this(context, null)

    val binding: Binding

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the inflated views become children of this layout and
        // Binding(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.product_prices_module_layout, this, true)
        binding = Binding(this)
    }

    /**
     * Sets the text and its spoken description together, then shows the view. hidePrice only hides
     * it, so the old text stays until the next showPrice.
     */
    fun showPrice(text: String, contentDescription: String) {
        binding.tvQuantityPrice.text = text
        binding.tvQuantityPrice.contentDescription = contentDescription
        binding.tvQuantityPrice.visibility = View.VISIBLE
    }

    fun hidePrice() {
        binding.tvQuantityPrice.visibility = View.GONE
    }

    /**
     * The module's views.
     */
    class Binding(root: View) {
        /**
         * requireViewById throws instead of returning null, so a layout that lacks any of these
         * ids fails when the module is built, not at first use.
         */
        val tvOTOPriceMessage: TextView = root.requireViewById(R.id.tvOTOPriceMessage)
        val tvOTOPrice: TextView = root.requireViewById(R.id.tvOTOPrice)
        val tvOTOPriceDetails: TextView = root.requireViewById(R.id.tvOTOPriceDetails)
        val tvQVCLabel: TextView = root.requireViewById(R.id.tvQVCLabel)
        val tvQVCPrice: TextView = root.requireViewById(R.id.tvQVCPrice)
        val qvcPriceTaxable: TextView = root.requireViewById(R.id.qvcPriceTaxable)
        val tvOfferTimeDetails: TextView = root.requireViewById(R.id.tvOfferTimeDetails)
        val tvDiscount: TextView = root.requireViewById(R.id.tvDiscount)
        val tvShippingDiscount: TextView = root.requireViewById(R.id.tvShippingDiscount)
        val tvQuantityPrice: TextView = root.requireViewById(R.id.tvQuantityPrice)
    }
}
