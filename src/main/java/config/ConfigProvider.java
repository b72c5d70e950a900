package config;

import com.evtetra.models.bo.checkout.CartBO;

import rt0.q_2;
import io.reactivex.rxjava3.core.Single;
import state.CartState;

/**
 * The current cart state, as read from the cart service.
 */
public interface ConfigProvider {

    Single<CartState<CartBO>> getState();

    q_2<CartState<CartBO>> getCartState();
}
