/*
 * Builds the cart screen as a CheckoutSection in one of two ways: it hands a list of product
 * detail items to a model provider, or it assembles sections for a cart state through a
 * CartSectionBuilder. getPrice picks between an empty-cart layout and a full layout from the
 * shipping list. An experiment value, the accessibility setting, the login state, the stored
 * checkout and a configuration flag decide which optional sections appear.
 */
package app.checkout;

import com.evtetra.common.featuremanagement.AdobeProperties;
import com.evtetra.common.interfaces.AccessibilityHelper;
import com.evtetra.common.interfaces.BraintreeConfiguration;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;

import java.util.List;

import app.res.ResourceIds;
import login.LoginState;
import app.checkout4.CartScreenFactory;
import app.checkout4.CartSectionBuilder;
import app.checkout4.CheckoutSection;
import experiments.ExperienceValueStorage;
import model.ModelProvider;
import product.ProductDetailItem;
import state.CartState;

public class CartPriceSourceImpl implements CartPriceSource {

    private final ModelProvider<CheckoutSection> priceProvider;
    private final AccessibilityHelper accessibility;
    private final BraintreeConfiguration braintreeConfig;
    private final AdobeProperties adobeProperties;
    private final CartScreenFactory cartHelper;
    private final ExperienceValueStorage featureToggle;
    private final LoginState loginState;
    private final Storage<CheckoutBO> checkoutStorage;

    public CartPriceSourceImpl(AccessibilityHelper accessibility,
                               ModelProvider<CheckoutSection> priceProvider,
                               Storage<CheckoutBO> checkoutStorage,
                               AdobeProperties adobeProperties,
                               BraintreeConfiguration braintreeConfig,
                               CartScreenFactory cartHelper,
                               ExperienceValueStorage featureToggle,
                               LoginState loginState) {
        this.accessibility = accessibility;
        this.priceProvider = priceProvider;
        this.checkoutStorage = checkoutStorage;
        this.adobeProperties = adobeProperties;
        this.braintreeConfig = braintreeConfig;
        this.cartHelper = cartHelper;
        this.featureToggle = featureToggle;
        this.loginState = loginState;
    }

    @Override
    public CheckoutSection getPriceFor(List<ProductDetailItem> items) {
        // Pure delegation: the items go straight to priceProvider.c and its result is returned
        // unchanged.
        return priceProvider.c(items);
    }

    @Override
    public CheckoutSection getPrice(CartState<CartBO> cartState) {

        // Calling equals on the literal tolerates a null value: a missing entry from
        // featureToggle.get gives false and so leads to addEmptyCart.
        boolean emptyCart = "VARIANT A".equals(
                featureToggle.get("ANDROID_CART_EMPTYCART"));

        CartBO cart = cartState.b();

        // The builder from cartHelper for this cart collects every section added below, and each
        // branch ends by calling build on it.
        CartSectionBuilder screenBuilder = cartHelper.createScreen(cart);

        // An empty shipping list short-circuits. Only the empty-state block, recommendations,
        // saved items and the empty-cart payment button are added, and the method returns before
        // any accessibility, item or payment section.
        if (cart.isShippingListEmpty()) {
            // The experiment value "VARIANT A" gives addEmptySpace; any other value, including
            // none, gives addEmptyCart.
            if (emptyCart)
                screenBuilder.addEmptySpace();
            else
                screenBuilder.addEmptyCart();

            screenBuilder.addRecommendations()
                    .addSavedItems()
                    .addPaymentButton(ResourceIds.emptyCartButton);

            return screenBuilder.build(cart.isShippingListEmpty());
        }

        // The accessibility divider goes before the inventory title, and only when
        // accessibility.isAccessibilityEnabled() is true.
        if (accessibility.isAccessibilityEnabled()) {
            screenBuilder.addDivider(ResourceIds.accessibilityHeading, ResourceIds.accessibilityContent, ResourceIds.accessibilityFooter);
        }
        // Unlike the empty branch, recommendations here follow the inventory title, and saved
        // items come after the cart items and the payment options built from cartState.c().
        screenBuilder.addInventoryTitle()
                .addRecommendations()
                .addPromotions()
                .addCartItems()
                .addPaymentOptions(cartState.c())
                .addSavedItems();

        // checkoutStorage.get() is read only when loginState.e() is false, and braintreeConfig.isEnabled()
        // only for a non-delinquent checkout. When e() is true, a spacer takes the place of
        // PayPal.
        if (loginState.e()) {
            screenBuilder.addSpacerWithId();
        } else if (!checkoutStorage.get().isDelinquent && braintreeConfig.isEnabled()) {
            screenBuilder.addPayPal(true);
        }

        // The submit button receives the same e() flag that chose the spacer above. The two
        // carousels differ only in zone resource, property value and test key.
        screenBuilder.addSubmitButton(loginState.e())
                .addProductCarousel(ResourceIds.recommendationZoneOne, adobeProperties.cartZ1Mbox(), "adobe-target-cart-rec-zone-one-test", Boolean.TRUE)
                .addProductCarousel(ResourceIds.recommendationZoneTwo, adobeProperties.cartZ2Mbox(), "adobe-target-cart-rec-zone-two-test", Boolean.TRUE);

        // Same call as in the empty branch; the flag is read from the cart again at build time.
        return screenBuilder.build(cart.isShippingListEmpty());
    }
}
