package app.checkout.cart;

/**
 * The sign-in state the checkout's analytics observe.
 */
public class AuthenticationStateObservable {
}
