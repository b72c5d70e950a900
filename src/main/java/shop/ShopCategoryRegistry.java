package shop;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The shop categories the app offers.
 */
public final class ShopCategoryRegistry {

    public static final AtomicReference<List<String>> categories =
            new AtomicReference<>(Collections.singletonList("Storefront"));

    /** Each category's search key and code, as the shopping-category lookups read them. */
    public static final AtomicReference<List<model.ShopCategoryEntry>> entries =
            new AtomicReference<>(Collections.emptyList());

    private ShopCategoryRegistry() {
    }
}
