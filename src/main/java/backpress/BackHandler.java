package backpress;

/**
 * A screen part that may handle the back button itself.
 */
public interface BackHandler {

    /**
     * @return true when the press was handled
     */
    boolean handleBackPressed();
}
