/*
 * Collects the items of the checkout cart section into one ordered list through chained add calls.
 * Each call appends to modules, so the order of the caller's calls is the order of the items. Ids
 * come from the shared DataSource: two are drawn in the constructor and others only when the
 * spacer, recommendations or saved-items calls run. Ids the section must later recognise go into
 * moduleIds, and build hands the list, the id set, the saved-items module and the special ids to
 * CheckoutSection. Some add calls depend on state outside the cart: the inventory check, a
 * feature-management variation and a settings flag.
 */
package app.checkout4;

import android.content.res.Resources;
import android.view.Gravity;

import app.cart.CartEmptySpace;
import app.cart.CartItemFactory;
import app.cart.SavedItemsModule;
import app.carousel.ProductCarouselItem;
import app.carouseltitle.CarouselTitle;
import app.data.DataSource;
import app.data.ProductItemsFactory;
import app.featuretracking.FeatureTracker;
import app.inventory.InventoryCheck;
import app.items.PayPalButtonItem;
import app.items.SingleTextItem;
import app.items.SpacerItem;
import app.items.SubmitButtonItem;
import app.di.Lazy;
import product.ProductDetailItem;
import app.paymentbutton.PaymentButtonItem;
import app.placement.PlacementType;
import app.promotions.PromotionsService;
import app.recommendations.RecommendationsProvider;
import app.res.ButtonStyles;
import app.res.DimenIds;
import app.res.ResourceIds;
import app.res.StyleIds;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.LineItemBO;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@AutoFactory(allowSubclasses = true)
public class CartSectionBuilder {

    private final DataSource idGenerator;
    private final CartBO cart;
    /**
     * Ids this section claims as its own; being a set, repeated ids collapse, so calling addPayPal
     * twice records submitId once but adds the button to modules twice.
     */
    private final Set<Integer> moduleIds = new ArraySet<>();
    private final Resources resources;
    private final FeatureManagementClientProviderCompat featureManagement;
    private final Lazy<PaymentButtonItem.Builder> paymentButtonProvider;
    private final InventoryCheck inventoryCheck;
    private final RecommendationsProvider recommendationsProvider;
    /**
     * Shared by the divider, the submit button and the payment button, and passed to
     * CheckoutSection, which checks it on its own in containsId.
     */
    private final int cartId;
    private final int submitId;
    /**
     * One instance for the builder's lifetime, so each addPayPal call reuses and reconfigures this
     * same object.
     */
    private final PayPalButtonItem payPalButton;
    private final Lazy<SubmitButtonItem.Builder> submitButtonProvider;
    private final FeatureTracker featureTracker;
    private final List<ProductDetailItem> modules;
    private final PromotionsService promotionsService;
    /**
     * Stays null unless addSavedItems runs with the setting on; savedItemsId and allocationId
     * likewise stay 0 unless their add calls draw an id, and those zeros reach CheckoutSection.
     */
    private SavedItemsModule savedItems;
    private final SettingsRegistry settings;
    private final ProductItemsFactory itemsProvider;
    private final ProductItemsFactory.Options itemsProviderFactory;
    private int savedItemsId;
    private int allocationId;

    public CartSectionBuilder(
            @Provided DataSource idGenerator,
            CartBO cart,
            @Provided SettingsRegistry settings,
            @Provided FeatureManagementClientProviderCompat featureManagement,
            @Provided Resources resources,
            @Provided ProductItemsFactory itemsProvider,
            @Provided ProductItemsFactory.Options itemsProviderFactory,
            @Provided Lazy<SubmitButtonItem.Builder> submitButtonProvider,
            @Provided FeatureTracker featureTracker,
            @Provided PromotionsService promotionsService,
            @Provided Lazy<PaymentButtonItem.Builder> paymentButtonProvider,
            @Provided InventoryCheck inventoryCheck,
            @Provided RecommendationsProvider recommendationsProvider
    ) {
        this.idGenerator = idGenerator;
        this.cart = cart;
        this.settings = settings;
        this.featureManagement = featureManagement;
        this.resources = resources;
        this.itemsProvider = itemsProvider;
        this.itemsProviderFactory = itemsProviderFactory;
        this.submitButtonProvider = submitButtonProvider;
        this.featureTracker = featureTracker;
        this.promotionsService = promotionsService;
        this.paymentButtonProvider = paymentButtonProvider;
        this.inventoryCheck = inventoryCheck;
        this.recommendationsProvider = recommendationsProvider;

        this.modules = new ArrayList<>();
        // cartId takes the first id drawn here and submitId the second, before any add call draws
        // more.
        this.cartId = idGenerator.nextId();
        this.submitId = idGenerator.nextId();
        this.payPalButton = new PayPalButtonItem(submitId);
    }

    /**
     * Builds the carousel's product list from the first shipping group only, so the cart needs at
     * least one shipping group; for SKUs "A1 red" and "B2" the result is "A1,B2".
     */
    private String joinProductIds() {
        final List<String> productIds = new ArrayList<>();
        List<LineItemBO> cartLineItemList = cart.shippingBOList.get(0).items;
        for (int idx = 0; idx < cartLineItemList.size(); ++idx) {
            LineItemBO cartLineItem = cartLineItemList.get(idx);
            // Only the part of the item number before the first space is used.
            productIds.add(cartLineItem.getSku().split(" ")[0]);
        }
        return String.join(",", productIds);
    }

    /**
     * The divider reuses cartId and adds nothing to moduleIds, so it draws no id of its own.
     */
    public CartSectionBuilder addDivider(int backgroundColorDark, int backgroundColorLight, int height) {
        modules.add(CartItemFactory.createDivider(
                cartId,
                backgroundColorDark,
                backgroundColorLight,
                height
        ));
        return this;
    }

    /**
     * The only add call that draws a fresh id for a plain layout item and records it in moduleIds.
     */
    public CartSectionBuilder addSpacerWithId() {
        int id = idGenerator.nextId();
        moduleIds.add(id);
        modules.add(new SpacerItem(id));
        return this;
    }

    public CartSectionBuilder addEmptySpace() {
        modules.add(new CartEmptySpace());
        return this;
    }

    /**
     * The fixed moduleId string identifies this centred empty-cart text, unlike the other text
     * items, which set their own ids.
     */
    public CartSectionBuilder addEmptyCart() {
        SingleTextItem item = new SingleTextItem(ResourceIds.emptyCartText, DimenIds.paddingDefault, StyleIds.defaultStyle);
        item.gravity = Gravity.CENTER;
        item.moduleId = "COMMON_SINGLE_TEXT_EMPTY_CART_ID";
        modules.add(item);
        return this;
    }

    /**
     * The factory returns items and ids together; items are appended in its order and the ids
     * merged into the set.
     */
    public CartSectionBuilder addCartItems() {
        ProductItemsFactory.Result itemsResult = itemsProvider.create(cart, itemsProviderFactory);
        modules.addAll(itemsResult.items);
        moduleIds.addAll(itemsResult.ids);
        return this;
    }

    /**
     * Promotion items are appended only when the helper reports the list as not empty; their ids
     * are not recorded.
     */
    public CartSectionBuilder addPromotions() {
        List<ProductDetailItem> promoItems = promotionsService.getItems(cart);
        if (ReferenceCheckerHelper.isNotEmpty(promoItems)) {
            this.modules.addAll(promoItems);
        }
        return this;
    }

    /**
     * allocationId is drawn only when the inventory check is on and is kept even when no
     * recommendations come back, so CheckoutSection still recognises it.
     */
    public CartSectionBuilder addRecommendations() {
        if (inventoryCheck.isEnabled()) {
            this.allocationId = idGenerator.nextId();
            List<ProductDetailItem> recommendations = recommendationsProvider.getItems(cart, allocationId);
            if (ReferenceCheckerHelper.isNotEmpty(recommendations)) {
                this.modules.addAll(recommendations);
            }
        }
        return this;
    }

    public CartSectionBuilder addInventoryTitle() {
        // Skipped only when both the inventory check is off and the cart has no OMS allocation;
        // either one alone is enough to show the title.
        if (!inventoryCheck.isEnabled() && !cart.isOmsInventoryAllocated()) return this;

        SingleTextItem allocationTitle = new SingleTextItem(ResourceIds.inventoryAllocationTitle, DimenIds.paddingLarge, StyleIds.defaultStyle);
        allocationTitle.setTextColor(ButtonStyles.primary);
        allocationTitle.moduleId = "COMMON_SINGLE_TEXT_OMS_INVENTORY_ALLOCATION_TITLE_ID";
        modules.add(allocationTitle);
        return this;
    }

    /**
     * Because payPalButton is shared, a later call changes visible on the button already in
     * modules as well; enabled is always forced to true.
     */
    public CartSectionBuilder addPayPal(boolean visible) {
        payPalButton.visible = visible;
        payPalButton.enabled = true;
        moduleIds.add(submitId);
        modules.add(payPalButton);
        return this;
    }

    public CartSectionBuilder addProductCarousel(int resId, String carouselId, String flagName, Boolean carouselRequested) {
        // Short-circuit evaluation means carouselRequested is unboxed only when the variation is
        // "TEST"; in that case a null value throws NullPointerException.
        boolean isEnabled = ("TEST".equals(featureManagement.provide().getVariation(flagName)) && carouselRequested);

        if (isEnabled) {
            ProductCarouselItem item = new ProductCarouselItem();
            item.enabled = true;
            item.carouselId = carouselId;
            item.pageType = "CRTR";
            item.featureName = "FEATNAME";
            item.carouselType = "PRODUCT_CAROUSEL";
            item.moduleType = "PRODUCT_CAROUSEL";
            item.title = new CarouselTitle();
            item.title.text = resources.getString(resId);
            // Product ids come from joinProductIds, which reads only the first shipping group.
            item.productIds = joinProductIds();
            modules.add(item);
        }
        return this;
    }

    public CartSectionBuilder addSavedItems() {
        // When the setting is missing the default true applies, so saved items appear unless the
        // setting is explicitly false.
        boolean enSavedItems = settings.getBoolean("enable-saved-items", true);
        if (enSavedItems) {
            this.savedItemsId = idGenerator.nextId();
            // The module takes the cart's emptiness as it is at this call.
            this.savedItems = new SavedItemsModule(savedItemsId, true, cart.isEmpty());
            modules.add(savedItems);
        }
        return this;
    }

    public CartSectionBuilder addSubmitButton(boolean enabled) {
        // visible and clickable both follow enabled, so a disabled button is also hidden; the
        // button reuses cartId rather than drawing a new id.
        modules.add(
                this.submitButtonProvider.get()
                        .id(cartId)
                        .text(ResourceIds.cartSubmitText)
                        .outlined()
                        .backgroundColor(ButtonStyles.primary)
                        .textColor(ButtonStyles.secondary)
                        .visible(enabled)
                        .clickable(enabled)
                        .placement(PlacementType.SHOPPING_CART)
                        .build()
        );

        return this;
    }

    public CartSectionBuilder addPaymentButton(int textId) {
        // Uses the same submit-button builder and cartId as addSubmitButton, so both buttons carry
        // one id; the button is enabled only when the cart has items.
        modules.add(
                this.submitButtonProvider.get()
                        .id(cartId)
                        .text(textId)
                        .enabled(!cart.isEmpty())
                        .build()
        );
        return this;
    }

    public CartSectionBuilder addPaymentOptions(boolean visible) {
        // The title is visible while the header is hidden; only the overall visibility comes from
        // the caller.
        modules.add(
                this.paymentButtonProvider.get()
                        .cart(cart)
                        .title(resources.getString(ResourceIds.paymentOptionsTitle))
                        .titleVisible(true)
                        .buttonText(resources.getString(ResourceIds.paymentOptionsSubtitle))
                        .dividerVisible(false)
                        .iconVisible(false)
                        .hideHeader()
                        .visible(visible)
                        .applyStyle()
                        .build()
        );
        return this;
    }

    public CheckoutSection build(boolean expanded) {
        // The builder's own list and set are passed by reference and CheckoutSection stores them
        // as they are, so add calls made after build still change the built section.
        return new CheckoutSection(modules,
                savedItems,
                moduleIds,
                cartId,
                savedItemsId,
                allocationId,
                expanded);
    }
}
