package login;

/**
 * The sign-in state the cart reads: when e() is true the cart shows its submit button and a spacer
 * in place of PayPal.
 */
public interface LoginState {
    boolean e();
}
