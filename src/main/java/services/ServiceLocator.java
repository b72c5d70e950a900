package services;

/**
 * Finds the app's services for the home screen's parts.
 */
public interface ServiceLocator {
}
