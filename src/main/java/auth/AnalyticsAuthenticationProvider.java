package auth;

/**
 * The signed-in state that analytics reports.
 */
public interface AnalyticsAuthenticationProvider {
}
