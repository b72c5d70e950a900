package category

/**
 * The shopping category the user is in, by its display name.
 */
data class ShopCategoryEntry(val name: String?)
