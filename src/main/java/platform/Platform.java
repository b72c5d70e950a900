package platform;

/**
 * The platform the app runs on.
 */
public interface Platform {
}
