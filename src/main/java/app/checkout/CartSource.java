/*
 * Contract for obtaining a CartSummary with no arguments.
 */
package app.checkout;

import checkout.CartSummary;

public interface CartSource {
    public CartSummary getSummary();
}
