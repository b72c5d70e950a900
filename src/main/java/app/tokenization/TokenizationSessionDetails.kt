package app.tokenization

/**
 * The state of a payment tokenization session, with the token once the card is stored.
 */
data class TokenizationSessionDetails(
    val sessionId: String = "",
    val status: String = "",
    val token: String? = null
)
