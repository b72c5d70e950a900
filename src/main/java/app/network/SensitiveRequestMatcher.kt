/*
 * Classifies outgoing OkHttp requests. isSensitiveRequest lowercases the encoded URL path and
 * returns true when any registered path predicate accepts it. isWriteMethod separately checks
 * whether an HTTP method name is POST, PUT or PATCH. The predicates sit in an insertion-ordered
 * set that init fills once, and evaluation stops at the first predicate that matches. The method
 * check uses one regex Matcher shared by all instances and guarded by a lock.
 */
package app.network

import com.evtetra.common.interfaces.Predicate
import okhttp3.Request
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

/**
 * Tells whether a request targets a user, payment or cart endpoint.
 */
class SensitiveRequestMatcher {
    private val predicates: MutableSet<Predicate<String>> = LinkedHashSet()

    /**
     * Returns false for an empty set; init registers twenty predicates before any public call can
     * reach this.
     */
    private fun matchesAnyPredicate(uriPath: String): Boolean = predicates.any { it.test(uriPath) }

    /**
     * Accepts both a root path like "/carts/9" and a nested one like "/api/carts/9".
     */
    private fun isCartPath(uriPath: String): Boolean = uriPath.startsWith("/carts") || uriPath.contains("/carts/")

    /**
     * matches() needs the whole string to be one of the three verbs, ignoring case, so "patch"
     * gives true while "GET" or "POST " gives false. Null gives false without touching the
     * matcher.
     */
    fun isWriteMethod(method: String?): Boolean = method?.let { synchronized(httpMethodMatcher) { httpMethodMatcher.reset(it).matches() } } ?: false

    /**
     * The path is lowercased first because every pattern below is written in lowercase, so
     * "/Users/7/Password" becomes "/users/7/password" and matches.
     */
    fun isSensitiveRequest(request: Request): Boolean = matchesAnyPredicate(request.url.encodedPath.lowercase(Locale.getDefault()))

    init {
        predicates.add(Predicate(::isUsersPath))
        predicates.add(Predicate(::isLoginPath))
        predicates.add(Predicate(::isIdentityStatusPath))
        predicates.add(Predicate(::isCcTokenizePath))
        predicates.add(Predicate(::isCcSecurityKeyTokenizePath))
        predicates.add(Predicate(::isEncryptPaymentPath))
        predicates.add(Predicate(::isForgottenPasswordPath))
        predicates.add(Predicate(::isForgottenSecretPath))
        predicates.add(Predicate(::isIvrPath))
        predicates.add(Predicate(::isIvrValidationPath))
        predicates.add(Predicate(::isConvertTokenPath))
        predicates.add(Predicate(::isTokenizationSessionPath))
        predicates.add(Predicate(::isWebPaymentPath))
        predicates.add(Predicate(::isShippingAddressItemPath))
        predicates.add(Predicate(::isShippingAddressPath))
        predicates.add(Predicate(::isCreditCardsPath))
        predicates.add(Predicate(::isPasswordPath))
        predicates.add(Predicate(::isSecurityQuestionsPath))
        predicates.add(Predicate(::isBillingPreferencesPath))
        predicates.add(Predicate(::isCartPath))
    }

    companion object {
        /**
         * A Matcher keeps state, so this single shared instance is reset with each input and is
         * only used inside synchronized blocks.
         */
        private val httpMethodMatcher = Pattern
            .compile("\\b(POST|PUT|PATCH)\\b", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            .matcher("")

        private fun isShippingAddressPath(path: String): Boolean = Regex("^.*/users/.*/shippingaddress/.*$").matches(path)

        private fun isShippingAddressItemPath(path: String): Boolean = Regex("^.*/users/.*/shippingaddress$").matches(path)

        private fun isCreditCardsPath(path: String): Boolean = Regex("^.*/users/.*/paymentmethods/creditcards$").matches(path)

        private fun isPasswordPath(path: String): Boolean = Regex("^.*/users/.*/password$").matches(path)

        /**
         * Regex.matches must consume the whole path, and there is no trailing wildcard, so this
         * only accepts paths that end in "securityquestions".
         */
        private fun isSecurityQuestionsPath(path: String): Boolean = Regex("^.*/users/.*/securityquestions").matches(path)

        private fun isBillingPreferencesPath(path: String): Boolean = Regex("^.*/users/.*/preferences/billing").matches(path)

        private fun isIdentityStatusPath(path: String): Boolean = path.startsWith("/users/identity/status")

        private fun isCcTokenizePath(path: String): Boolean = path.startsWith("/cc/tokenize")

        private fun isCcSecurityKeyTokenizePath(path: String): Boolean = path.startsWith("/cc/securitykey/tokenize")

        private fun isEncryptPaymentPath(path: String): Boolean = path.startsWith("/qvc/payment-methods/cc/encrypt")

        private fun isForgottenSecretPath(path: String): Boolean = path.startsWith("/users/forgottensecret/initiation")

        private fun isForgottenPasswordPath(path: String): Boolean = path.startsWith("/users/forgottenpassword")

        private fun isIvrPath(path: String): Boolean = path.startsWith("/users/ivr")

        private fun isIvrValidationPath(path: String): Boolean = path.startsWith("/ivr/users/validation")

        /**
         * Any path starting with "/users" is sensitive through this test alone, including the more
         * specific "/users/..." prefixes checked by other predicates.
         */
        private fun isUsersPath(path: String): Boolean = path.startsWith("/users")

        private fun isLoginPath(path: String): Boolean = path.startsWith("/users/login")

        private fun isConvertTokenPath(path: String): Boolean = path.startsWith("/cc/converttopermanenttoken")

        private fun isTokenizationSessionPath(path: String): Boolean = path.contains("tokenization/sessions")

        private fun isWebPaymentPath(path: String): Boolean = path.contains("/android/web-payment/")
    }
}
