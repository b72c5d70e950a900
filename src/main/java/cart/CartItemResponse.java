package cart;

/**
 * An address the address check answered with: its type (BILLING or SHIPPING) and, when the check
 * found a problem, the message about it.
 */
public class CartItemResponse {
    public String addressType;
    public String errorMessage;

    public boolean hasError() {
        return errorMessage != null && !errorMessage.isEmpty();
    }
}
