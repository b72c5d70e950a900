package core

import com.evtetra.internals.pelmeza.PelmeZaBO

/**
 * Leads from the product page into checkout: the speed-buy screen or the checkout page.
 */
interface CheckoutController {

    fun openPelmeZa(pelmeZa: PelmeZaBO)

    fun openCheckoutPage()
}
