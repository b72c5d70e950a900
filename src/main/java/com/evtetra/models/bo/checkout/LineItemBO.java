package com.evtetra.models.bo.checkout;

/**
 * One line of the cart.
 */
public class LineItemBO {

    public CreditTermBO creditTerm = CreditTermBO.EMPTY;
    public String shippingDiscountType;
    private double total;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
