package ui;

/**
 * The screen that hosts the app's navigation.
 */
public interface NavigationHost {
}
