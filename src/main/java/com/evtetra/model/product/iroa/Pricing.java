package com.evtetra.model.product.iroa;

/**
 * The pricing object of an items-recently-on-air product: the regular price range, the current
 * selling range, the special price with its label, and the flag that suppresses the regular price.
 */
public class Pricing {
    public Double qvcMinPrice;
    public Double qvcMaxPrice;
    public Double currentSellingMinPrice;
    public Double currentSellingMaxPrice;
    public Double specialPrice;
    public String specialPriceText;
    public String suppressedQvcPriceIndicator;
}
