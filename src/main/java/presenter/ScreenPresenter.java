package presenter;

/**
 * Presents an activity's screen.
 */
public interface ScreenPresenter {
}
