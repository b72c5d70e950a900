package checkoutanalytics

import com.evtetra.internals.pelmeza.PelmeZaBO

/**
 * Sends the begin-checkout analytics event for a speed-buy item.
 */
interface BeginCheckoutEmitter {

    fun emit(pelmeZa: PelmeZaBO)
}
