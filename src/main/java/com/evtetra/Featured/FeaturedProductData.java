package com.evtetra.Featured;

/**
 * The featured-products request that FeaturedProductJSON.fillProductListData is given; its
 * callers pass none, so it carries no fields.
 */
public class FeaturedProductData
{
}
