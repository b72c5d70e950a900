package controllers;

/**
 * The cart's inventory as the checkout shows it.
 */
public interface InventoryService {
}
