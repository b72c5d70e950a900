/*
 * Static provider methods for cart and checkout wiring: constant defaults and feature switches, a
 * fixed-order list of cart item sources, and a layered CartObservable. Each method builds or
 * returns its value on the call, with nothing cached here. The feature methods return literal
 * booleans, so changing one means editing its return value. CartItemListFactory and
 * CartObservableFactory call into this class.
 */
package app.di.factories;

import com.evtetra.common.storages.Storage;
import com.evtetra.interfaces.apiobservable.CartObservable;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;

import app.cart.items.GlobalFifthItems;
import app.cart.items.GlobalFirstItems;
import app.cart.items.GlobalFourthItems;
import app.cart.items.GlobalSecondItems;
import app.cart.items.GlobalSecondItemsForTest;
import app.cart.items.GlobalSixthItems;
import app.cart.loading.CartLoader;
import app.cart.observable.CartObservableImpl;
import app.cart.observable.CartObservableWrapper;
import app.checkout.cart.CartDisplaySetting;
import app.checkout.cart.CartSource;
import app.checkout.cart.HeadersPredicate;
import app.checkout4.CheckoutConfig;
import app.config.ConfigProvider;
import app.config.WarehouseStore;
import app.data.DataWrapper;
import app.repository.CartRepository;
import app.services.CartItemProvider;
import app.session.SessionTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleProviders {
    /**
     * Hands back the shared SessionTracker.DEFAULT constant each time rather than a new tracker.
     */
    static SessionTracker provideDefaultTracker() {
        return SessionTracker.DEFAULT;
    }

    static List<CartItemProvider> provideCartItems(GlobalFirstItems globalFirstItems,
                                      GlobalSecondItems globalSecondItems,
                                      GlobalSecondItemsForTest globalSecondItemsForTest,
                                      GlobalFourthItems globalForthItems,
                                      GlobalFifthItems globalFifthItems,
                                      GlobalSixthItems globalSixthItems) {
        // The double-brace form creates an anonymous ArrayList subclass whose instance initializer
        // adds the entries, so each call makes a new list of six.
        return new ArrayList<CartItemProvider>() {{
            add(globalFirstItems);
            add(globalSecondItems);
            // The sixth source is added third, ahead of the test and fourth sources, so positions
            // run first, second, sixth, second-for-test, fourth, fifth instead of following the
            // parameters.
            add(globalSixthItems);
            add(globalSecondItemsForTest);
            add(globalForthItems);
            add(globalFifthItems);
        }};
    }

    static CartObservable provideCartObservable(CartSource cartSource,
                                                Storage<DataWrapper<CartBO>> cartStore,
                                                ConfigProvider configProvider,
                                                CartRepository repository,
                                                WarehouseStore warehouseStore,
                                                Storage<CheckoutBO> checkoutBOStorage) {

        // Built from the inside out: CartLoader reads through cartSource and repository,
        // CartObservableImpl combines that loader with the cart, warehouse and checkout stores,
        // and CartObservableWrapper wraps the result. The same configProvider goes to both the
        // loader and the impl, and each call builds a new chain.
        return
                new CartObservableWrapper(
                        new CartObservableImpl(
                                new CartLoader(
                                        cartSource,
                                        configProvider,
                                        repository),
                                cartStore,
                                warehouseStore,
                                checkoutBOStorage,
                                configProvider));
    }

    /**
     * Returns a fixed string literal; nothing is read from configuration.
     */
    static String provideApiKey() {
        return "YOUR_API_KEY";
    }

    static CheckoutConfig provideDefaultConfig() {
        return new CheckoutConfig(true);
    }

    /**
     * Each isFeatureEnabled method returns the literal true and each isFeatureDisabled method
     * returns the literal false, with no runtime lookup.
     */
    static boolean isFeatureEnabledA() {
        return true;
    }

    static boolean isFeatureEnabledB() {
        return true;
    }

    static boolean isFeatureEnabledC() {
        return true;
    }

    static boolean isFeatureDisabledA() {
        return false;
    }

    static boolean isFeatureDisabledB() {
        return false;
    }

    static boolean isFeatureDisabledC() {
        return false;
    }

    /**
     * Both provideDefaultSetting methods return shared constants, REJECT_ALL here and
     * CartDisplaySetting.DEFAULT below, not new objects.
     */
    static HeadersPredicate provideDefaultSetting() {
        return HeadersPredicate.REJECT_ALL;
    }

    static boolean isFeatureEnabledD() {
        return true;
    }

    static CartDisplaySetting provideDefaultSetting2() {
        return CartDisplaySetting.DEFAULT;
    }
}
