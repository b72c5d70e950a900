/*
 * Decorates an AddressStandardizer so that a plain CartStatusResult from the delegate is rechecked
 * against current config and inventory. standardize runs the delegate first. handleStatus passes
 * any other CartStatus through untouched. A CartStatusResult goes to checkCartStatus, which waits
 * for both the cart-state config and the item list. resolveStatus then keeps the status or
 * replaces it with CartStatusResult(true).
 */
package app.checkout3;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import app.checkout4.StatusRequest;

import cartrules.CartRules;

import java.util.List;

import cartstatus.CartStatus;
import cartstatus.CartStatusResult;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;


import checkoutservices.InventoryService;

import state.CartState;

import config.ConfigProvider;

public class CartStatusDecorator implements AddressStandardizer {
    private final AddressStandardizer delegate;
    private final InventoryService inventoryService;
    private final CartRules cartRules;
    private final ConfigProvider configProvider;

    public CartStatusDecorator(AddressStandardizer delegate,
                               InventoryService inventoryService,
                               CartRules cartRules,
                               ConfigProvider configProvider) {
        this.delegate = delegate;
        this.inventoryService = inventoryService;
        this.cartRules = cartRules;
        this.configProvider = configProvider;
    }

    @Override
    public Single<CartStatus> standardize(StatusRequest body) {
        return delegate.standardize(body).flatMap(this::handleStatus);
    }

    private SingleSource<? extends CartStatus> handleStatus(CartStatus status) throws Exception {
        if (status instanceof CartStatusResult) {
            return checkCartStatus((CartStatusResult) status);
        } else {
            return Single.just(status);
        }
    }

    private SingleSource<? extends CartStatus> checkCartStatus(CartStatusResult status) {
        // Single.zip subscribes to both sources and emits once each has a value; an error from
        // either fails the whole result.
        return Single.zip(configProvider.getCartState(), inventoryService.getItems(),
                (config, items) -> resolveStatus(status, config, items));
    }

    // Keeps the status only when the items pass the cart rules and the state flag is off.
    private CartStatusResult resolveStatus(CartStatusResult status, CartState config, List items) throws Exception {
        // Example: valid items with an active config give CartStatusResult(true); empty items give
        // it too, and cartRules is never asked.
        if (ReferenceCheckerHelper.isNotEmpty(items) && cartRules.isValid(items) && !config.isActive()) {
            return status;
        } else {
            return new CartStatusResult(true);
        }
    }
}
