package config;

import com.evtetra.models.bo.checkout.CartBO;

import io.reactivex.rxjava3.core.Single;
import state.CartState;

/**
 * The current cart state, as read from the cart service.
 */
public interface ConfigProvider {

    Single<CartState<CartBO>> getState();

    Single<CartState<CartBO>> getCartState();
}
