package configuration;

/**
 * Numeric ad settings, looked up by key (see CmsSlotKeys).
 */
public interface Config {
    int lookup(String key);

    /**
     * The content type configured for a request's tracking id.
     */
    int mapId(int trackingId);
}
