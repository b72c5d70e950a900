package config;

/**
 * The app's configuration.
 */
public interface AppConfig {
}
