package accessibility;

/**
 * Presents a screen for accessibility services.
 */
public interface AccessibilityPresenter {
}
