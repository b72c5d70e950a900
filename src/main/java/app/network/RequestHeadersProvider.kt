package app.network

import java.util.Locale

/**
 * The headers the app sends with requests to outside services: who sends them and in which
 * language.
 */
class RequestHeadersProvider(private val userAgent: String) {
    fun headers(): Map<String, String> =
        mapOf("User-Agent" to userAgent, "Accept-Language" to Locale.getDefault().toLanguageTag())
}
