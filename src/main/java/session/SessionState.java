package session;

/**
 * The state of the customer's session as the checkout form builder takes it; it reads none of it.
 */
public class SessionState {
}
