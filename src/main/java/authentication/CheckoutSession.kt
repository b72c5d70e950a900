package authentication

/**
 * The shopper's sign-in state.
 */
interface CheckoutSession {

    val isLoggedIn: Boolean
}
