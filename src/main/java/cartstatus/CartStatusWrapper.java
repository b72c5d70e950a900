package cartstatus;

/**
 * The address check failed with an error.
 */
public class CartStatusWrapper implements CartStatus {
    public final Throwable error;

    public CartStatusWrapper(Throwable error) {
        this.error = error;
    }
}
