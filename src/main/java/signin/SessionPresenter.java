/*
 * A CheckoutSession that keeps the customer's profile provider, cart provider and address provider
 * it is built with; all three are final and set only in its constructor.
 */
package signin;

import cart.AddressProvider;
import analytics.CartProvider;
import presentation.CheckoutSession;

/**
 * The checkout session over the customer's profile, cart and addresses.
 */
public class SessionPresenter implements CheckoutSession {

    private final UserProfileProvider credentialsSource;
    private final CartProvider cartSource;
    private final AddressProvider addressSource;

    public SessionPresenter(UserProfileProvider credentialsSource, CartProvider cartSource, AddressProvider addressSource) {
        this.credentialsSource = credentialsSource;
        this.cartSource = cartSource;
        this.addressSource = addressSource;
    }
}
