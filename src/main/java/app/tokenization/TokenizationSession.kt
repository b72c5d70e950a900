package app.tokenization

/**
 * An open payment tokenization session and the provider page where the card is entered.
 */
data class TokenizationSession(
    val sessionId: String = "",
    val url: String = ""
)
