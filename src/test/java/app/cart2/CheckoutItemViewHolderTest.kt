/*
 * Checks the availability rules that CheckoutItemViewHolder applies to an item code and a product
 * code, through a subclass whose bind and recycle do nothing.
 */
package app.cart2

import android.view.View
import com.evtetra.models.bo.checkout.ItemBo
import com.evtetra.models.bo.checkout.ProductBO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CheckoutItemViewHolderTest {

    private val holder = object : CheckoutItemViewHolder(View(RuntimeEnvironment.getApplication())) {
        override fun bindItem(productBo: ProductBO, listener: CartItemListener?) = Unit
        override fun recycle() = Unit
    }

    @Test
    fun availabilityCodesDecideBackorderAndSale() {
        // Across these cases, backorder holds only for item N with product W; item Y or product N
        // rules it out.
        assertTrue(holder.isBackorderable(ItemBo("N"), ProductBO("W")))
        assertFalse(holder.isBackorderable(ItemBo("Y"), ProductBO("W")))
        assertFalse(holder.isBackorderable(ItemBo("N"), ProductBO("N")))
        // Sellable when the item is C or the product is A, but not for product Y with item N.
        assertTrue(holder.isAvailableToSell(ProductBO("N"), ItemBo("C")))
        assertTrue(holder.isAvailableToSell(ProductBO("A"), ItemBo("N")))
        assertFalse(holder.isAvailableToSell(ProductBO("Y"), ItemBo("N")))
    }
}
