package core;

/**
 * The app's settings store.
 */
public interface AppSettings {
}
