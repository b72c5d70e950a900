package checkout.errors

/**
 * Exception thrown when user is trying to Speed Buy the item with the product health of type Warning
 */
public class PelmeZaHealthWarningException :
    RuntimeException("Failed to Speed Buy single item: one or more products in the CART has Product Health Warning")
