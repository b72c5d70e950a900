package tracking;

/**
 * Tracks the buttons users pick in the error dialogs.
 */
public interface AddressProvider {
    void track(String action);
}
