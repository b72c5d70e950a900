package screens;

/**
 * Presents an activity's screen.
 */
public interface ScreenPresenter {
}
