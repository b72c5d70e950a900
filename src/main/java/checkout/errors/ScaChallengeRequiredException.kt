package checkout.errors

import payment.ScaChallengeBO

/**
 * Exception thrown if an SCA Challenge is required when submitting the order
 */
public class ScaChallengeRequiredException(public val scaChallengeBO: ScaChallengeBO? = null) :
    RuntimeException("Failed to submit order: SCA Challenge required")
