package app.scarequest

import app.sca.ScaChallengeOrderBO

/**
 * The headers a request carries for a strong-customer-authentication challenge.
 */
fun interface ScaRequestHeadersProvider {
    fun getHeaders(scaChallengeOrderBO: ScaChallengeOrderBO): Map<String, String>
}
