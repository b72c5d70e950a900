package core;

/**
 * The network configuration of the web-service clients.
 */
public interface NetworkConfig {
}
