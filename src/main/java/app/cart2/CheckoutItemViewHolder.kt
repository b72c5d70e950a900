/*
 * Base holder for checkout rows. Subclasses bind a product and listener and release their views in
 * recycle. The shared helpers classify stock from the ats flag of the first item and the product's
 * availableToSellIndicator.
 */
package app.cart2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtetra.models.bo.checkout.ItemBo
import com.evtetra.models.bo.checkout.ProductBO

abstract class CheckoutItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open val itemRootView: View = itemView

    abstract fun bindItem(productBo: ProductBO, listener: CartItemListener?)
    abstract fun recycle()

    fun isBackorderable(firstItem: ItemBo, productBo: ProductBO): Boolean {
        // For example, ats "N" with indicator "W" gives true, and ats "Y" gives false whatever the
        // indicator.
        return "N" == firstItem.ats && listOf("Y", "W", "L", "C", "A").contains(productBo.availableToSellIndicator)
    }

    fun isAvailableToSell(item: ProductBO, firstItem: ItemBo): Boolean {
        return (listOf("Y", "L", "C", "W", "A").contains(firstItem.ats) || "A" == item.availableToSellIndicator)
    }
}
