package an;

/**
 * The customer's sign-in state as analytics reports it.
 */
public interface AnalyticsAuthenticationProvider {

    String loginState();

    String customerId();
}
