package cartstatus;

/**
 * The addresses passed the check; invalid when the cart may not be checked out as it is.
 */
public class CartStatusResult implements CartStatus {
    public final boolean invalid;

    public CartStatusResult() {
        this(false);
    }

    public CartStatusResult(boolean invalid) {
        this.invalid = invalid;
    }
}
