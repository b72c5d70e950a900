package app.inventory

/**
 * Describes the inventory status of a cart's shipping group to the customer.
 */
interface InventoryStatusDescriptor
