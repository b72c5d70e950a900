package app.providers

/**
 * A sign-in as the sign-in service answered it: the customer's details and how the account was
 * registered.
 */
data class SignInRawResponse(
    val userDetails: Map<String, String> = emptyMap(),
    val registrationType: String? = null,
    val accessToken: String? = null
)
