package com.evtetra.model.product.iroa;

/**
 * A product of the items-recently-on-air service, with the fields of its reply's product object.
 */
public class Product {
    public String productNumber;
    public String shortDescription;
    public Pricing pricing;
    public int reviewCount;
    public String averageRating;
}
