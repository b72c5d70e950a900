package remote;

/**
 * Holds the setup a remote data service runs with.
 */
public class ConfigHolder {

    private final ServiceConfig config;

    public ConfigHolder(ServiceConfig config) {
        this.config = config;
    }
}
