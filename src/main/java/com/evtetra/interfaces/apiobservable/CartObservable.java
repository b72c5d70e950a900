package com.evtetra.interfaces.apiobservable;

import com.evtetra.common.model.dto.cart.requestbody.CartItem;
import com.evtetra.models.bo.checkout.CartBO;

import io.reactivex.rxjava3.core.Single;

/**
 * Changes the customer's cart and tells the app's observers of the cart about it.
 */
public interface CartObservable {

    Single<CartBO> addItem(CartItem item, String productNumber, String productDescription);
}
