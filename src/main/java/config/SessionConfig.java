package config;

/**
 * How the customer's session is configured.
 */
public interface SessionConfig {
}
