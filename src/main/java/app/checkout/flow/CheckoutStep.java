/*
 * The two checkout stages that CommonSubmitButtonModel.step can name.
 */
package app.checkout.flow;

public enum CheckoutStep {
    SHOPPING_CART,
    CHECKOUT
}
