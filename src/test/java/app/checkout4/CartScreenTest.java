/*
 * Builds cart screens through CartScreenFactoryProvider with real item builders and a feature
 * client whose flags are all off. That client's only variation is TEST, for the zone-one carousel
 * key. Each test chains add calls on the screen builder and checks the module ids, order and
 * values of the CheckoutSection it builds. Line items are read from a hand-written Parcel through
 * LineItemBO.CREATOR, varying only the sku and one stock byte.
 */
package app.checkout4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import app.cart.CartInStockItem;
import app.cart.SavedItemsModule;
import app.carousel.ProductCarouselItem;
import app.data.DataSource;
import app.data.ProductItemsFactory;
import app.featuretracking.FeatureTracker;
import app.inventory.InventoryCheck;
import app.items.PayPalButtonItem;
import app.items.SingleTextItem;
import app.items.SubmitButtonItem;
import app.paymentbutton.PaymentButtonItem;
import app.promotions.PromotionsService;
import app.recommendations.RecommendationsProvider;
import app.res.ResourceIds;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.featuremanagement.FeatureManagementClientCompat;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.checkout.ShippingBO;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartScreenTest {

    /**
     * Values are written in the exact order and number LineItemBO.CREATOR reads them; any change
     * to that reader's layout needs the same change here.
     */
    private static LineItemBO lineItem(String sku, boolean outOfStock) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeByte((byte) 1);
        parcel.writeByte((byte) 0);
        parcel.writeDouble(19.99);
        parcel.writeString(sku);
        parcel.writeInt(1);
        parcel.writeInt(1);
        parcel.writeDouble(0);
        parcel.writeByte((byte) (outOfStock ? 1 : 0));
        parcel.writeByte((byte) 0);
        parcel.writeByte((byte) 0);
        parcel.writeByte((byte) 0);
        parcel.writeByte((byte) 0);
        // Rewinds so the creator reads from the first value; the parcel is recycled only after the
        // item is built.
        parcel.setDataPosition(0);
        LineItemBO item = LineItemBO.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return item;
    }

    private static CartScreenFactory cartScreen(boolean inventoryCheck) {
        Context context = RuntimeEnvironment.getApplication();
        DataSource ids = new DataSource();
        // isFeatureEnabled is false for every key, and getVariation answers only the zone-one key,
        // so the zone-two key gets null.
        FeatureManagementClientProviderCompat features = () -> new FeatureManagementClientCompat() {
            @Override
            public boolean isFeatureEnabled(String featureKey) {
                return false;
            }

            @Override
            public String getVariation(String flagKey) {
                return "adobe-target-cart-rec-zone-one-test".equals(flagKey) ? "TEST" : null;
            }
        };
        // inventoryCheck goes into InventoryCheck: the cart with items passes true, the empty cart
        // false.
        return CartScreenFactoryProvider.create(() -> ids, SettingsRegistry::new, () -> features,
                context::getResources, () -> new ProductItemsFactory(ids), ProductItemsFactory.Options::new,
                SubmitButtonItem.Builder::new, FeatureTracker::new, PromotionsService::new,
                PaymentButtonItem.Builder::new, () -> new InventoryCheck(inventoryCheck),
                RecommendationsProvider::new).get();
    }

    @Test
    public void cartWithItemsShowsItsModulesInOrder() {
        ShippingBO shipping = new ShippingBO();
        shipping.items = Arrays.asList(lineItem("A123456 000", false), lineItem("B654321", true));
        CartBO cart = new CartBO();
        cart.shippingBOList = Collections.singletonList(shipping);

        // Ten add calls yield eight modules. Recommendations and promotions add nothing and only
        // one PRODUCT_CAROUSEL appears. addCartItems puts the sold-out line before the in-stock
        // one.
        CheckoutSection section = cartScreen(true).createScreen(cart)
                .addInventoryTitle()
                .addRecommendations()
                .addPromotions()
                .addCartItems()
                .addPaymentOptions(true)
                .addSavedItems()
                .addPayPal(true)
                .addSubmitButton(true)
                .addProductCarousel(ResourceIds.paymentOptionsTitle, "zone-one", "adobe-target-cart-rec-zone-one-test", Boolean.TRUE)
                .addProductCarousel(ResourceIds.paymentOptionsTitle, "zone-two", "adobe-target-cart-rec-zone-two-test", Boolean.TRUE)
                .build(cart.isShippingListEmpty());

        assertEquals(Arrays.asList("COMMON_SINGLE_TEXT_OMS_INVENTORY_ALLOCATION_TITLE_ID",
                "CHECKOUT_SHOPPING_CART_SOLD_OUT_ITEM_MODULE_IDENTIFIER",
                "CHECKOUT_SHOPPING_CART_IN_STOCK_ITEM_MODULE_IDENTIFIER",
                "CHECKOUT_PAYMENT_OPTIONS_BUTTON_MODULE_IDENTIFIER",
                "CHECKOUT_SHOPPING_SAVED_ITEMS_ITEM_MODULE_IDENTIFIER",
                "CHECKOUT_PAYPAL_BUTTON_MODULE_IDENTIFIER",
                "CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER",
                "PRODUCT_CAROUSEL"),
                Arrays.asList(section.modules.stream().map(item -> item.moduleId).toArray()));
        CartInStockItem inStock = (CartInStockItem) section.modules.get(2);
        assertTrue(section.containsId(inStock.itemId));
        // Carousel ids come from the skus cut at the space and joined by a comma: "A123456 000"
        // and "B654321" give "A123456,B654321".
        assertEquals("A123456,B654321", ((ProductCarouselItem) section.modules.get(7)).productIds);
        // For this module list, submitValue is 1 and reserveValueTwo is 3, and no module has id
        // 99.
        assertEquals(1, section.submitValue);
        assertEquals(3, section.reserveValueTwo);
        assertFalse(section.containsId(99));

        // A section rebuilt from the same module list restores submitValue and ids, and returns
        // the very same saved-items module instance.
        CheckoutSection restored = new CheckoutSection(section.modules);
        assertEquals(section.submitValue, restored.submitValue);
        assertTrue(restored.containsId(((PayPalButtonItem) section.modules.get(5)).buttonId));
        assertSame(section.getSavedItemsModule(), restored.getSavedItemsModule());
    }

    @Test
    public void emptyCartShowsItsMessageAndADisabledButton() {
        CartBO cart = new CartBO();
        // With no shipping list, the empty-cart text, saved items and a disabled submit button
        // make three modules; recommendations add none.
        CheckoutSection section = cartScreen(false).createScreen(cart)
                .addEmptyCart()
                .addRecommendations()
                .addSavedItems()
                .addPaymentButton(ResourceIds.cartSubmitText)
                .build(cart.isShippingListEmpty());

        assertEquals(3, section.modules.size());
        assertEquals("COMMON_SINGLE_TEXT_EMPTY_CART_ID", section.modules.get(0).moduleId);
        assertEquals(ResourceIds.emptyCartText, ((SingleTextItem) section.modules.get(0)).textRes);
        assertTrue(((SavedItemsModule) section.modules.get(1)).cartEmpty);
        assertFalse(((SubmitButtonItem) section.modules.get(2)).enabled);
        // The empty cart's section, built with isShippingListEmpty() true, is expanded.
        assertTrue(section.expanded);
    }
}
