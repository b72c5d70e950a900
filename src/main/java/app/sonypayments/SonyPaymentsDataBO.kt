package app.sonypayments

/**
 * A card as the payment provider's page returned it for a tokenization session.
 */
data class SonyPaymentsDataBO(
    val sessionId: String = "",
    val token: String = "",
    val cardType: String = ""
)
