package remote;

/**
 * How a remote data service is set up.
 */
public interface ServiceConfig {
}
