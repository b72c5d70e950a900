package cartstatus;

import java.util.List;

import cart.CartItemResponse;

/**
 * The address check found problems: the addresses it answered with.
 */
public class CartItemsStatus implements CartStatus {
    public final List<CartItemResponse> items;

    public CartItemsStatus(List<CartItemResponse> items) {
        this.items = items;
    }
}
