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

    private ShopCategoryRegistry() {
    }
}
