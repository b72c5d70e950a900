/*
 * Asks the repository to register the cart request and turns the outcome into a CartStatus: a
 * non-empty result becomes CartItemsStatus, an empty one a bare CartStatusResult, and any error a
 * CartStatusWrapper, so the Single never fails.
 */
package app.checkout3;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import cart.CartRequest;

import cartstatus.CartItemsStatus;
import cartstatus.CartStatus;
import cartstatus.CartStatusResult;
import cartstatus.CartStatusWrapper;

import io.reactivex.rxjava3.core.Single;

import repository.CartRepository;

public class CartStateProvider {
    private final CartRepository cartRepository;

    public CartStateProvider(CartRepository cartRepository) {
        this.cartRepository = cartRepository;
    }

    /**
     * Package-private; onErrorReturn sits after map, so errors thrown while building a status are
     * wrapped too.
     */
    Single<CartStatus> getCartState(CartRequest body) {
        return cartRepository.registerUser(body)
                .map(body1 -> {
                    if (ReferenceCheckerHelper.isNotEmpty(body1)) {
                        return new CartItemsStatus(body1);
                    } else {
                        return new CartStatusResult();
                    }
                })
                .onErrorReturn(CartStatusWrapper::new);
    }
}
