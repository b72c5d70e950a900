package app.placement;

/**
 * Where a button is placed.
 */
public enum PlacementType {
    SHOPPING_CART
}
