package com.evtetra.common.model.dto.cart;

/**
 * The special-financing terms a pre-approved customer is offered, as the web services send them.
 */
public class FinancingTerms {
    public String type;
    public double rate;
}
