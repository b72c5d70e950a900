package app.checkout.cart;

import domain.AuthenticationInterface;

/**
 * The app's authentication of the customer.
 */
public class AuthenticationImpl implements AuthenticationInterface {
}
