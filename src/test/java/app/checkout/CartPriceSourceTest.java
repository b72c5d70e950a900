/*
 * Builds a cart price source with stubbed feature flags, a stubbed experiment store and a fixed
 * signed-in answer, then checks the checkout section it returns for a cart state. The helper wires
 * every collaborator through provider lambdas, so each test chooses only the empty-cart experiment
 * value and whether the user is signed in. The tests cover the signed-out module order, the
 * empty-cart variant, and the button order produced when the A/B test wrapper is applied.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.analytics.AdobeAnalyticsProperties;
import app.cart.CartEmptySpace;
import app.di.factories.AbTestFactory;
import app.checkout4.CartScreenFactory;
import app.checkout4.CartScreenFactoryProvider;
import app.checkout4.CheckoutSection;
import app.data.DataSource;
import app.data.ProductItemsFactory;
import app.featuretracking.FeatureTracker;
import app.inventory.InventoryCheck;
import app.items.PayPalButtonItem;
import app.items.SubmitButtonItem;
import app.paymentbutton.PaymentButtonItem;
import app.promotions.PromotionsService;
import app.recommendations.RecommendationsProvider;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.featuremanagement.FeatureManagementClientCompat;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.checkout.ShippingBO;

import java.util.Arrays;
import java.util.Collections;

import experiments.ExperienceValueStorage;
import state.CartState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartPriceSourceTest {

    /**
     * These two arguments are the only inputs that differ between tests: emptyCartVariant is what
     * the experiment store returns for the empty-cart mbox name, and signedIn is what the last
     * provider given to the factory returns.
     */
    private static CartPriceSourceImpl cartPriceSource(String emptyCartVariant, boolean signedIn) {
        Context context = RuntimeEnvironment.getApplication();
        DataSource ids = new DataSource();
        // Every feature reads as disabled and every variation as null, so the section is built
        // with its flag-off behaviour.
        FeatureManagementClientProviderCompat features = () -> new FeatureManagementClientCompat() {
            @Override
            public boolean isFeatureEnabled(String featureKey) {
                return false;
            }

            @Override
            public String getVariation(String flagKey) {
                return null;
            }
        };
        // get() is called once here, so the price source receives one built screen factory rather
        // than a provider of them.
        CartScreenFactory cartScreen = CartScreenFactoryProvider.create(() -> ids, SettingsRegistry::new, () -> features,
                context::getResources, () -> new ProductItemsFactory(ids), ProductItemsFactory.Options::new,
                SubmitButtonItem.Builder::new, FeatureTracker::new, PromotionsService::new,
                PaymentButtonItem.Builder::new, () -> new InventoryCheck(false),
                RecommendationsProvider::new).get();
        ExperienceValueStorage toggles = new ExperienceValueStorage() {
            @Override
            public void save(String mboxName, String experienceValue) {
            }

            @Override
            public boolean isVariantA(String mboxName) {
                return false;
            }

            @Override
            public String get(String mboxName) {
                // Only the empty-cart mbox name returns the chosen variant; any other name gets
                // null, the same answer as an experiment that is not running.
                return "ANDROID_CART_EMPTYCART".equals(mboxName) ? emptyCartVariant : null;
            }
        };
        // The first and fifth providers always answer true and the items mapper returns null; only
        // the experiment store and the signed-in provider change from test to test.
        return CartPriceSourceImplFactory.newInstance(() -> true, items -> null, CheckoutBO::new, new AdobeAnalyticsProperties(),
                () -> true, cartScreen, toggles, () -> signedIn);
    }

    @Test
    public void signedOutCartOffersPayPalAndHidesTheSubmitButton() {
        // One shipping group with an empty item list, unlike the bare CartBO in the empty-cart
        // test, which is what leads to the full module list below instead of the empty-cart
        // layout.
        ShippingBO shipping = new ShippingBO();
        shipping.items = Collections.emptyList();
        CartBO cart = new CartBO();
        cart.shippingBOList = Collections.singletonList(shipping);

        CheckoutSection section = cartPriceSource(null, false).getPrice(new CartState<>(cart, true));

        // Five modules are expected in this order: the payment button fourth and the submit button
        // last, which the index-based casts below rely on.
        assertEquals(Arrays.asList("CHECKOUT_SHOPPING_CART_DIVIDER_MODULE_IDENTIFIER",
                "CHECKOUT_PAYMENT_OPTIONS_BUTTON_MODULE_IDENTIFIER",
                "CHECKOUT_SHOPPING_SAVED_ITEMS_ITEM_MODULE_IDENTIFIER",
                "CHECKOUT_PAYPAL_BUTTON_MODULE_IDENTIFIER",
                "CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER"),
                Arrays.asList(section.modules.stream().map(item -> item.moduleId).toArray()));
        // When signed out, the payment button at index 3 is shown and the submit button at index 4
        // is hidden.
        assertTrue(((PayPalButtonItem) section.modules.get(3)).visible);
        assertFalse(((SubmitButtonItem) section.modules.get(4)).visible);
    }

    @Test
    public void emptyCartVariantAShowsAnEmptySpaceInsteadOfTheMessage() {
        // With "VARIANT A" returned for the empty-cart mbox and a CartBO that has no shipping
        // list, the section is expected to start with an empty-space module.
        CheckoutSection section = cartPriceSource("VARIANT A", true).getPrice(new CartState<>(new CartBO(), true));

        assertTrue(section.modules.get(0) instanceof CartEmptySpace);
        // The empty layout holds three modules in all and the section is expanded.
        assertEquals(3, section.modules.size());
        assertTrue(section.expanded);
    }

    @Test
    public void unpinnedCheckoutButtonsTradePlacesUnderTheAbTest() {
        ShippingBO shipping = new ShippingBO();
        shipping.items = Collections.emptyList();
        CartBO cart = new CartBO();
        cart.shippingBOList = Collections.singletonList(shipping);

        // The same signed-out source is wrapped by the A/B test, whose lambda returns false for
        // every key; the test expects the submit button at index 3 and the payment button at index
        // 4, the reverse of the first test, with neither pinned.
        CheckoutSection section = AbTestFactory.provideAbTest(cartPriceSource(null, false), (key, defaultValue) -> false)
                .getPrice(new CartState<>(cart, true));

        assertTrue(section.modules.get(3) instanceof SubmitButtonItem);
        assertFalse(((SubmitButtonItem) section.modules.get(3)).pinned);
        assertFalse(((PayPalButtonItem) section.modules.get(4)).pinned);
    }
}
