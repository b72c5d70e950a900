package common;

/**
 * The shopping category a deep link last chose.
 */
public final class ShoppingCategoryStore {

    private static volatile String category;

    private ShoppingCategoryStore() {
    }

    public static void setCategory(String shoppingCategory) {
        category = shoppingCategory;
    }
}
