package app.sca

/**
 * The order a strong-customer-authentication challenge is made for.
 */
data class ScaChallengeOrderBO(
    val orderId: String = "",
    val amount: Double = 0.0
)
