package app.configuration

/**
 * Checkout settings; productScope is the scope the product service is asked for.
 */
interface CheckoutConfiguration {

    fun productScope(): String
}
