package producttag

/**
 * The product tag the page hands to add to cart and speed buy.
 */
class OrderCache
