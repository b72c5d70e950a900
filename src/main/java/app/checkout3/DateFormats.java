package app.checkout3;

import repository.CartRepository;

import cart.CartRequest;
import cartstatus.CartItemsStatus;
import cartstatus.CartStatus;
import cartstatus.CartStatusResult;

import io.reactivex.rxjava3.core.Single;

/**
 * Creates the account without a separate address check: the addresses the account creation
 * objected to come back as a CartItemsStatus, none as a plain CartStatusResult.
 */
public class DateFormats {
    private final CartRepository cartRepository;

    public DateFormats(CartRepository cartRepository) {
        this.cartRepository = cartRepository;
    }

    public Single<CartStatus> createUser(CartRequest request) {
        return cartRepository.registerUser(request)
                .map(items -> items.isEmpty() ? new CartStatusResult() : new CartItemsStatus(items));
    }
}
