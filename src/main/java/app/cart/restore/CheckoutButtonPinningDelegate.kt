/*
 * Decorates a CartPriceSource so that checkout sections built by getPrice carry the buttons-pinned
 * A/B flag. getPriceFor is forwarded unchanged. getPrice takes the section from the delegate,
 * reads the flag once, passes it to every AbTestable module and records where each one sits. When
 * the flag is false, it swaps the first and last of those modules in place. The section returned
 * is the delegate's own object, changed in place.
 */
package app.cart.restore

import app.checkout.CartPriceSource
import app.checkout4.CheckoutSection
import com.evtetra.common.abtest.AbTestManager
import com.evtetra.common.abtest.AbTestable
import com.evtetra.models.bo.checkout.CartBO
import java.util.Collections
import product.ProductDetailItem
import state.CartState

/**
 * Wraps a CartPriceSource. getPriceFor passes straight through, while getPrice adds the pinning A/B
 * parameter.
 */
class CheckoutButtonPinningDelegate constructor(
    private val delegate: CartPriceSource,
    private val abTestManager: AbTestManager,
) : CartPriceSource {

    /**
     * The same key is used both to read the A/B value and to name the parameter handed to each
     * module, so the two stay in step.
     */
    private val CHECKOUT_BUTTONS_PINNED_KEY = "isCartCheckoutButtonsPinned"

    override fun getPriceFor(restoredModuleDatas: List<ProductDetailItem>): CheckoutSection {
        return delegate.getPriceFor(restoredModuleDatas)
    }

    override fun getPrice(cartBODowntimeResponse: CartState<CartBO>): CheckoutSection {
        val result = delegate.getPrice(cartBODowntimeResponse)
        val checkoutModuleIndexes = mutableListOf<Int>()
        // The second argument, true, is passed along with the key; whatever boolean comes back
        // drives both the module parameter and the swap below.
        val isFirstCheckoutModuleAnAd = abTestManager.getBooleanValue(CHECKOUT_BUTTONS_PINNED_KEY, true)
        // Indexes are added in ascending order, so first() and last() are the lowest and highest
        // AbTestable positions; for modules [A, T1, B, T2] the list is [1, 3].
        result.modules.forEachIndexed { index, model ->
            if (model is AbTestable) {
                model.applyParameter(AbTestable.AbTestParameter(CHECKOUT_BUTTONS_PINNED_KEY, isFirstCheckoutModuleAnAd))
                checkoutModuleIndexes.add(index)
            }
        }
        // Buttons not pinned: swap the first and last A/B-tested modules
        if (!isFirstCheckoutModuleAnAd) {
            // Continuing the example, swapping indexes 1 and 3 turns [A, T1, B, T2] into [A, T2,
            // B, T1]; the non-testable modules keep their places.
            swapFirstAndLast(result, checkoutModuleIndexes)
        }
        return result
    }

    private fun swapFirstAndLast(dataSource: CheckoutSection, modelIndexes: MutableList<Int>): CheckoutSection {
        // No AbTestable module means there is nothing to swap. With exactly one, first and last
        // are the same index, so the swap leaves the list unchanged.
        if (modelIndexes.isNotEmpty()) {
            Collections.swap(dataSource.modules, modelIndexes.first(), modelIndexes.last())
        }
        return dataSource
    }
}
