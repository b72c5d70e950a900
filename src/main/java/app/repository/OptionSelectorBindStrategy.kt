package app.repository

import app.sca.ScaChallengeOrderBO
import app.sonypayments.SonyPaymentsDataBO
import app.tokenization.TokenizationSession
import app.tokenization.TokenizationSessionDetails
import rt0.q_2

/**
 * Payment method tokenization: opens a session on the provider's page, turns the card entered
 * there into a permanent token, and reads a session's state.
 */
interface OptionSelectorBindStrategy {

    fun initiateTokenization(): q_2<TokenizationSession>

    fun tokenizePaymentMethod(sonyPaymentsDataBO: SonyPaymentsDataBO, scaChallengeOrderBO: ScaChallengeOrderBO): q_2<TokenizationSessionDetails>

    fun getTokenizationSession(sessionId: String): q_2<TokenizationSessionDetails>
}
