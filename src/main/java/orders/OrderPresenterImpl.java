/*
 * An OrderPresenter that holds the checkout order source and the pricing source it is given; it
 * declares no methods of its own.
 */
package orders;

import observers.CheckoutOrderSource;
import presentation.OrderPresenter;
import pricing.PricingSource;

/**
 * Presents the checkout's order with its prices.
 */
public class OrderPresenterImpl implements OrderPresenter {

    private final CheckoutOrderSource checkoutOrder;
    private final PricingSource priceCalculator;

    public OrderPresenterImpl(CheckoutOrderSource checkoutOrder, PricingSource priceCalculator) {
        this.checkoutOrder = checkoutOrder;
        this.priceCalculator = priceCalculator;
    }
}
