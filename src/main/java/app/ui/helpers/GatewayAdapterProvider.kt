/*
 * Returns the given PaymentGatewayImpl typed as PaymentGateway, with no wrapping.
 */
package app.ui.helpers

import app.checkout.cart.PaymentGatewayImpl
import app.payment.PaymentGateway

internal class GatewayAdapterProvider {

    fun adapt(impl: PaymentGatewayImpl): PaymentGateway = impl
}
