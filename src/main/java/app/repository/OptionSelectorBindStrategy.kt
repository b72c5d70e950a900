package app.repository

import app.sca.ScaChallengeOrderBO
import app.sonypayments.SonyPaymentsDataBO
import app.tokenization.TokenizationSession
import app.tokenization.TokenizationSessionDetails
import io.reactivex.rxjava3.core.Single

/**
 * Payment method tokenization: opens a session on the provider's page, turns the card entered
 * there into a permanent token, and reads a session's state.
 */
interface OptionSelectorBindStrategy {

    fun initiateTokenization(): Single<TokenizationSession>

    fun tokenizePaymentMethod(sonyPaymentsDataBO: SonyPaymentsDataBO, scaChallengeOrderBO: ScaChallengeOrderBO): Single<TokenizationSessionDetails>

    fun getTokenizationSession(sessionId: String): Single<TokenizationSessionDetails>
}
