/*
 * Assembles the ordered list of display modules for a checkout or order-review screen from the
 * cart read at construction. Callers chain add* methods, and each appends zero or more modules to
 * the shared modules list, so screen order is call order. build() bundles that list with three ids
 * drawn once from IdGenerator, the label and id sets, and the last divider added. Line items are
 * emitted per shipping group: each name from ShippingSectionKeys yields a header module from
 * ModuleFactory followed by one LineItemModule per item, shaped by an Options value. Most other
 * methods read vouchers, payments or totals from the cart and add nothing when that data is
 * absent.
 */
package app.checkout4;

import android.content.Context;
import android.util.SparseArray;

import androidx.collection.ArraySet;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.di.ApplicationContext;
import com.evtetra.common.interfaces.GetCustomerServiceNumber;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.StringUtils;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.checkout.DeliveryOptionBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.checkout.LineItemBOExtensions;
import com.evtetra.models.bo.checkout.ShippingBO;

import app.address.Address;
import app.badges.PriceBadgeModule;
import app.bundles.BundleSource;
import app.cart.OmsInfoIconModel;
import app.core.IdGenerator;
import app.core.LineItemPredicate;
import app.core.ModuleFactory;
import app.core.ProductPredicate;
import app.extras.CartModuleProvider;
import app.formatting.ModuleStyleProvider;
import app.formatting.ZipCodeFormatter;
import app.items.ProductDetailItem;
import app.lineitems.LineItemInfoProvider;
import app.lineitems.ShippingSectionKeys;
import app.lookup.DisplayValueLookup;
import app.modules.AddressModule;
import app.modules.ConditionalNoticeModule;
import app.modules.DividerModule;
import app.modules.FilteredNoticeModule;
import app.modules.InstallmentModule;
import app.modules.LineItemModule;
import app.modules.PaymentModule;
import app.modules.PriceRowModule;
import app.modules.RewardsModule;
import app.modules.SeparatorModule;
import app.modules.StyledModule;
import app.modules.SummaryModule;
import app.modules.TotalModule;
import app.numbers.NumberChecks;
import app.payment.PaymentMethod;
import app.pricing.PriceLabels;
import app.products.ProductLineItem;
import app.res.R;
import app.screens.ScreenType;
import app.shipping.ShippingHeaderData;
import app.spacing.SpacerModule;
import app.state.CartState;
import app.strings.StringSource;
import app.voucher.CartVoucher;
import app.widgets.ActionButtonModule;
import app.widgets.AddVoucherModule;
import app.widgets.TextModule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import static com.evtetra.common.helpers.ReferenceCheckerHelper.emptyIfNull;
import static com.evtetra.common.helpers.ReferenceCheckerHelper.hasItems;
import static com.evtetra.common.helpers.ReferenceCheckerHelper.isNotBlank;
import static com.evtetra.common.helpers.ReferenceCheckerHelper.isNotEmpty;
import static com.evtetra.common.helpers.ReferenceCheckerHelper.isNotNull;
import static com.evtetra.common.helpers.ReferenceCheckerHelper.isNull;

@AutoFactory(allowSubclasses = true)
public class CheckoutSummaryBuilder {

    private final Storage<CheckoutBO> checkoutStorage;
    private final SettingsRegistry settings;
    private final ModuleStyleProvider orderSource;
    private final ShippingSource shippingSource;
    private final Converter<ProductLineItem, String> itemNameConverter;
    private final ZipCodeFormatter addressFormatter;
    private final IdGenerator idGenerator;
    private final Context context;
    private final LineItemInfoProvider lineItemInfo;
    private final ShippingSectionKeys sectionKeys;
    private final ModuleFactory<ProductDetailItem, ShippingHeaderData> moduleFactory;
    private final PriceFormatter priceFormatter;
    private final javax.inject.Provider<ActionButtonModule.Builder> bannerBuilderProvider;
    private final GetCustomerServiceNumber customerServiceNumberProvider;
    private final StringSource stringSource;
    private final PriceLabels priceLabels;
    /**
     * Read once from CartState in the constructor. Every add* method reads this field, not the
     * state.
     */
    CartBO cart;
    /**
     * Accumulates modules in call order, and build() passes this list to CheckoutItemsResult.
     */
    final List<ProductDetailItem> modules;
    /**
     * The three ids are drawn in the constructor in the order firstId, secondId, thirdId. firstId
     * is used by spacers and both action buttons, secondId by the voucher row, and thirdId only
     * reaches the result.
     */
    private final int thirdId;
    private final int firstId;
    private final int secondId;
    /**
     * This and the three id sets below are handed to the result by build() as they stand.
     */
    private final SparseArray<androidx.core.util.Pair<String, Integer>> sectionLabels = new SparseArray<>();
    private final Set<Integer> pinnedIds = new ArraySet<>();
    private final Set<Integer> hiddenIds = new ArraySet<>();
    private final Set<Integer> visibleIds = new ArraySet<>();
    private final BundleSource bundleSource;
    private final Converter<DeliveryOptionBO, String> deliveryOptionConverter;
    private final CartModuleProvider cartModuleProvider;

    /**
     * Holds the most recent divider from addDivider; a later call replaces it, and build() passes
     * null if none was added.
     */
    private DividerModule divider;
    private static final Character spaceChar = ' ';
    private static final CharSequence newline = "\n";

    public CheckoutSummaryBuilder(
            CartState<CartBO> cartState,
            @Provided ModuleStyleProvider orderSource,
            @Provided IdGenerator idGenerator,
            @Provided LineItemInfoProvider lineItemInfo,
            @Provided ShippingSectionKeys sectionKeys,
            @Provided ModuleFactory<ProductDetailItem, ShippingHeaderData> moduleFactory,
            @Provided PriceFormatter priceFormatter,
            @Provided javax.inject.Provider<ActionButtonModule.Builder> bannerBuilderProvider,
            @ApplicationContext @Provided Context context,
            @Provided ZipCodeFormatter addressFormatter,
            @Provided SettingsRegistry settings,
            @Provided Converter<ProductLineItem, String> itemNameConverter,
            @Provided GetCustomerServiceNumber customerServiceNumberProvider,
            @Provided StringSource stringSource,
            @Provided Storage<CheckoutBO> checkoutStorage,
            @Provided Converter<DeliveryOptionBO, String> deliveryOptionConverter,
            @Provided CartModuleProvider cartModuleProvider,
            @Provided PriceLabels priceLabels,
            @Provided BundleSource bundleSource,
            @Provided ShippingSource shippingSource
            ) {
        this.orderSource = orderSource;
        this.idGenerator = idGenerator;
        this.lineItemInfo = lineItemInfo;
        this.sectionKeys = sectionKeys;
        this.moduleFactory = moduleFactory;
        this.priceFormatter = priceFormatter;
        this.bannerBuilderProvider = bannerBuilderProvider;
        this.cart = cartState.getValue();
        this.context = context;
        this.modules = new ArrayList<>();
        // The draw order here fixes which generated id each of the three fields gets.
        this.firstId = idGenerator.nextId();
        this.secondId = idGenerator.nextId();
        this.thirdId = idGenerator.nextId();
        this.addressFormatter = addressFormatter;
        this.settings = settings;
        this.itemNameConverter = itemNameConverter;
        this.customerServiceNumberProvider = customerServiceNumberProvider;
        this.stringSource = stringSource;
        this.checkoutStorage = checkoutStorage;
        this.deliveryOptionConverter = deliveryOptionConverter;
        this.cartModuleProvider = cartModuleProvider;
        this.priceLabels = priceLabels;
        this.bundleSource = bundleSource;
        this.shippingSource = shippingSource;
    }

    /**
     * A null key returns null without consulting the source; any other key, even a blank one, is
     * looked up.
     */
    static String lookupNonBlank(DisplayValueLookup source, String key) {
        return isNull(key) ? null : source.getValue(key);
    }

    /**
     * Adapts a predicate on product and variant ids to the cart's line-item matcher; it is true as
     * soon as one line item matches.
     */
    private boolean anyLineItemMatches(LineItemPredicate predicate) {
        return cart.anyLineItemMatches(lineItem -> predicate.matches(lineItem.getProductId(), lineItem.getVariantId()));
    }

    /**
     * An item is enabled unless skipUnavailable is set and the item is unavailable. For example,
     * with skipUnavailable false even unavailable items stay enabled. Disabled items are still
     * added, just with enabled false.
     */
    private boolean shouldShowLineItem(Options options, LineItemBO lineItemBO) {
        return !options.skipUnavailable || !LineItemBOExtensions.isUnavailable(lineItemBO);
    }

    /**
     * Consumes exactly one element from the iterator per call, which is what lets the loop in
     * addItemsForShipping advance.
     */
    private void addLineItem(Options options, ShippingBO shippingBO, Iterator<LineItemBO> iterator, String shippingName) {
        LineItemBO lineItemBO = iterator.next();
        ProductLineItem numberedProduct = ProductLineItem.from(lineItemBO, options.includeDiscounts, false);
        String locationNote = lineItemInfo.getNote(lineItemBO);
        int lineItemBackgroundResId = lineItemInfo.getBackgroundRes(lineItemBO);
        // The delivery label comes from the group's delivery option when it has one; otherwise it
        // comes from the product-name converter.
        String itemDeliveryMethod = isNotNull(shippingBO.deliveryOptionBO) ? deliveryOptionConverter.convert(shippingBO.deliveryOptionBO) : itemNameConverter.convert(numberedProduct);
        boolean enabled = shouldShowLineItem(options, lineItemBO);
        LineItemModule module = new LineItemModule(lineItemBO,
                options.includeTitle,
                options.includeImages,
                options.includeSubtotal,
                options.compactLayout,
                options.showAddress,
                options.includeDiscounts,
                locationNote,
                lineItemBackgroundResId,
                itemDeliveryMethod,
                enabled,
                cart.isExpressCheckoutAvailable(),
                options.showPromo
        );
        modules.add(module);
    }

    /**
     * Joins street, second line, city and state with ", " through joinNonEmpty. The formatted zip
     * is appended after a single space only when it is non-empty.
     */
    private String buildAddressLine(Address address) {
        String zip = addressFormatter.format(address.zipCode);
        String addressLine = StringUtils.joinNonEmpty(", ", address.street, address.addressLine2, address.city, address.state);
        if (isNotEmpty(zip)) {
            addressLine = addressLine + " " + zip;
        }
        return addressLine;
    }

    /**
     * Returns null for a null address, so both callers check before adding. The selectable flag is
     * boxed into a Boolean for the module.
     */
    private AddressModule buildAddressModule(Address address, boolean selectable, String modifyText, DisplayValueLookup numbers) {
        if (isNotNull(address)) {
            String name = buildAddressName(address, numbers);
            String addressLine = buildAddressLine(address);
            String email = emptyIfNull(address.email);
            return new AddressModule(modifyText, name, email, addressLine, Boolean.valueOf(selectable));
        }
        return null;
    }

    /**
     * The name is the lookup's display value for the title, then first and last names, joined with
     * a space character. A null title key contributes null.
     */
    private String buildAddressName(Address address, DisplayValueLookup numbers) {
        return StringUtils.joinWithChar(spaceChar,
                lookupNonBlank(numbers, address.title),
                address.firstName,
                address.lastName
        );
    }

    /**
     * Section order follows the order of names from ShippingSectionKeys, not the order of
     * shippings in the cart.
     */
    private void forEachShippingGroup(ItemAdder itemAdder, Options options) {
        for (String shippingName: sectionKeys.getShippingNames()) {
            List<ShippingBO> shippings = cart.getShippingBOsByName(shippingName);
            addShippingGroup(shippings, itemAdder, options);
        }
    }

    /**
     * Each call must advance the iterator it receives, or the hasNext loop in addItemsForShipping
     * never ends.
     */
    private interface ItemAdder {
        void addLineItemTo(ShippingBO shippingBO, Iterator<LineItemBO> iterator, String shippingName);
    }

    /**
     * The same iterator is handed to the adder on every turn; the adder, not this loop, calls
     * next().
     */
    private void addItemsForShipping(ShippingBO shippingBO, ItemAdder itemAdder) {
        for (Iterator<LineItemBO> iterator = shippingBO.items.iterator(); iterator.hasNext(); )
            itemAdder.addLineItemTo(shippingBO, iterator, shippingBO.shippingName);
    }

    /**
     * For each group that has items, adds a header module and then that group's line items; groups
     * without items add nothing.
     */
    private void addShippingGroup(List<ShippingBO> shippings, ItemAdder itemAdder, Options options) {
        Iterator<ShippingBO> iterator = shippings.iterator();
        int n = shippings.size();
        // groups are numbered only when there is more than one; -1 means unnumbered
        int index = n > 1 ? 1 : -1;
        while(iterator.hasNext()) {
            ShippingBO shippingBO = iterator.next();
            if (hasItems(shippingBO.items)) {
                ShippingHeaderData headerData = new ShippingHeaderData(shippingBO, index, options.showDeliveryInfo);
                ProductDetailItem delivery = moduleFactory.create(headerData);
                // Only StyledModule headers get the screen style; other module types from the
                // factory are added as created.
                if (delivery instanceof StyledModule) {
                    ((StyledModule) delivery).style = orderSource.getStyle();
                }
                modules.add(delivery);
                addItemsForShipping(shippingBO, itemAdder);
            }
            // The counter advances even for groups skipped as empty. For example, with three
            // groups where the second is empty, the headers carry 1 and 3.
            if (index > 0) index ++;
        }
    }

    /**
     * Sets the provider's bottom spacing on the module and returns the same instance. Callers use
     * it for items flagged as pinned.
     */
    private ProductDetailItem assignId(StyledModule item) {
        item.bottomSpacing = orderSource.getBottomSpacing();
        return item;
    }

    /**
     * Result is nonEssential OR (essential AND userResettable). For example, (true, false, false)
     * gives false, (true, false, true) gives true, and (false, true, false) gives true.
     */
    private boolean evaluateFlags(boolean essential, boolean nonEssential, boolean userResettable) {
        return (essential && userResettable) || nonEssential;
    }

    /**
     * The info part is visible only when the cart has a voucher with a non-empty info message.
     */
    private void addCartVoucherInfo(TextModule.Builder voucherBuilder) {
        CartVoucher action = cart.cartVoucher;
        voucherBuilder
                .setInfoVisible((action != null) && isNotEmpty(action.infoMessage))
                .setInfoIconColor(R.color.voucher_info_icon)
                .setInfoViewType(OmsInfoIconModel.OMS_INFO_ICON_ON_ORDER_REVIEW_MODEL.ordinal())
                .setInfoMessage(cart.cartVoucher.infoMessage)
                .setInfoTitle(context.getString(R.string.voucher_message));
    }

    /**
     * Titles and images are always on. onlyAvailable disables unavailable items, and
     * includeSubtotal turns on the showPromo option; the Options includeSubtotal flag is left
     * false. includeDeliveryInfo adds delivery info to the group headers.
     */
    public CheckoutSummaryBuilder addLineItemsWithOptions(boolean includeDiscounts, boolean onlyAvailable, boolean includeDeliveryInfo, boolean includeSubtotal) {
        CheckoutSummaryBuilder.Options.OptionsBuilder builder = new CheckoutSummaryBuilder.Options.OptionsBuilder().setIncludeTitle().setIncludeImages().setIncludeDiscounts(includeDiscounts);
        if (onlyAvailable) {
            builder.setSkipUnavailable();
        }
        if (includeSubtotal) {
            builder.setShowPromo();
        }
        if (includeDeliveryInfo) {
            builder.setShowDeliveryInfo();
        }
        return addLineItemModules(builder.build());
    }

    /**
     * A direction of 0 adds nothing. A direction of 1 builds the divider with true, and any other
     * non-zero value builds it with false.
     */
    public CheckoutSummaryBuilder addDivider(int direction) {
        if (direction != 0) {
            this.divider = new DividerModule(1 == direction);
            this.modules.add(this.divider);
        }
        return this;
    }

    public CheckoutSummaryBuilder addVoucherModule(boolean voucherApplied, boolean voucherExists, boolean showRemoveButton, boolean showInfo, boolean showBack) {
        // Without a cart voucher an add-voucher entry is shown; with one, a text row shows the
        // applied code. Both use secondId.
        if (isNull(cart.cartVoucher)) {
            String voucherHeader = context.getString(R.string.add_voucher);
            // With voucherApplied true, voucherExists false and showInfo true, the flag is true;
            // with all three false it is false.
            AddVoucherModule missingVoucher = new AddVoucherModule(voucherHeader, secondId, evaluateFlags(voucherApplied, voucherExists, showInfo));
            // The back control's visibility is set only in these two cases and is otherwise left
            // at the module's own default.
            if (voucherApplied || voucherExists) {
                missingVoucher.setBackVisible(showBack);
            }
            modules.add(missingVoucher);
        } else {
            TextModule.Builder voucherBuilder = new TextModule.Builder()
                    .setTitle(R.string.applied_voucher_title)
                    .setText(cart.cartVoucher.code)
                    .setId(secondId);
    
            // The remove action is offered only on request; otherwise the row is explicitly made
            // non-actionable.
            if (showRemoveButton) {
                voucherBuilder.setActionLabel(R.string.remove_voucher).markActionable();
            } else {
                voucherBuilder.setActionable(false);
            }
    
            if (showInfo) {
                addCartVoucherInfo(voucherBuilder);
            }
    
            modules.add(voucherBuilder.build());
        }
        return this;
    }

    /**
     * Passes the current modules list, the three ids, the label map, the three id sets and the
     * last divider to the result.
     */
    public CheckoutItemsResult build() {
        return new CheckoutItemsResult(modules,
                firstId,
                secondId,
                thirdId,
                sectionLabels,
                pinnedIds,
                hiddenIds,
                visibleIds,
                divider);
    }

    /**
     * Spacers reuse firstId, the same id the action buttons are given.
     */
    public CheckoutSummaryBuilder addSpacer(int height) {
        modules.add(SpacerModule.create(firstId, height));
        return this;
    }

    /**
     * Shorthand for addInstallmentModule(false, false), which in turn gives a visible row.
     */
    public CheckoutSummaryBuilder addDefaultInstallment() {
        return addInstallmentModule(false, false);
    }

    public CheckoutSummaryBuilder addInstallment(boolean showError) {
        return addInstallmentModule(showError, false);
    }

    /**
     * Delegates with isVisible true.
     */
    public CheckoutSummaryBuilder addInstallmentModule(boolean showError, boolean isPinned) {
        return addInstallmentRow(showError, isPinned, true);
    }

    public CheckoutSummaryBuilder addInstallmentRow(boolean showError, boolean isPinned, boolean isVisible) {
        // A row is added only when the first installment is positive and not exactly equal to the
        // total. For example, 25.0 against 100.0 adds a row, while 0.0, or 100.0 against 100.0,
        // does not.
        if (0.0 < (cart.firstInstallment) && cart.firstInstallment != cart.cartTotal) {
            BigDecimal price = new BigDecimal(cart.firstInstallment);
            String priceStr = priceFormatter.format(price);
            // Each installment row takes a new id from IdGenerator rather than one of the three
            // fixed ids.
            InstallmentModule installment = new InstallmentModule(priceStr, showError, isVisible, idGenerator.nextId());
            modules.add(isPinned ? assignId(installment) : installment);
        }
        return this;
    }

    /**
     * Read-only variant using selectable false and the summary label; a null address adds nothing.
     */
    public CheckoutSummaryBuilder addAddressSummary(Address address, DisplayValueLookup numbers) {
        AddressModule addressModule = buildAddressModule(address,
                false,
                context.getString(R.string.address_summary_label),
                numbers
        );
        if (isNotNull(addressModule)) {
            modules.add(addressModule);
        }
        return this;
    }

    /**
     * isHidden returns before the cart is scanned. Otherwise a single notice is added if any line
     * item matches, however many do.
     */
    public CheckoutSummaryBuilder addConditionalNotice(LineItemPredicate predicate, boolean isPinned, boolean isHidden) {
        if (isHidden) {
            return this;
        }
        if (anyLineItemMatches(predicate)) {
            ConditionalNoticeModule notice = new ConditionalNoticeModule(isPinned);
            modules.add(notice);
        }
        return this;
    }

    /**
     * Checkout button on firstId, always enabled and without cancel. A builder is obtained from
     * the provider on each call.
     */
    public CheckoutSummaryBuilder addBannerModule() {
        ActionButtonModule.Builder banner = bannerBuilderProvider.get();
        banner.setId(firstId)
                .setTitle(R.string.checkout_button_label)
                .setEnabled(true)
                .setShowCancel(false)
                .setConditionalVisibility(true);
        modules.add(banner.build());
        return this;
    }

    /**
     * Shown only when the cart has a balance payment, with its amount as a badge. addPriceRow
     * reads the same payment but adds a spaced price row instead.
     */
    public CheckoutSummaryBuilder addPriceBadge() {
        PaymentMethod account = cart.getBalancePayment();
        if (isNotNull(account)) {
            BigDecimal price = new BigDecimal(account.amount);
            String priceStr = priceFormatter.format(price);
            modules.add(new PriceBadgeModule(priceStr));
        }
        return this;
    }

    /**
     * Added only when the cart has rewards items and isHidden is false; pinned rows also get the
     * bottom spacing.
     */
    public CheckoutSummaryBuilder addRewardsModule(boolean isPinned, boolean isHidden) {
        if (cart.hasRewardsItems() && !isHidden) {
            RewardsModule rewardsModule = new RewardsModule();
            modules.add(isPinned ? assignId(rewardsModule) : rewardsModule);
        }
        return this;
    }

    /**
     * Appends the provider's modules for this cart in the provider's order; nothing is added when
     * hasItems reports none.
     */
    public CheckoutSummaryBuilder addCartModules() {
        List<ProductDetailItem> cartModules = cartModuleProvider.getModules(cart);
        if (hasItems(cartModules)) {
            modules.addAll(cartModules);
        }
        return this;
    }

    /**
     * Line-item display flags, constructible only through OptionsBuilder because the constructor
     * is private. Every flag starts false in the builder.
     */
    public static final class Options {
        public final boolean includeTitle;
        public final boolean includeImages;
        public final boolean includeSubtotal;
        public final boolean includeDiscounts;
        public final boolean skipUnavailable;
        public final boolean compactLayout;
        public final boolean showDeliveryInfo;
        public final boolean showAddress;
        public final boolean showPromo;

        private Options(boolean includeTitle,
                boolean includeImages,
                boolean includeSubtotal,
                boolean includeDiscounts,
                boolean skipUnavailable,
                boolean compactLayout,
                boolean showDeliveryInfo,
                boolean showAddress,
                boolean showPromo
        ) {
            this.includeTitle = includeTitle;
            this.includeImages = includeImages;
            this.includeSubtotal = includeSubtotal;
            this.includeDiscounts = includeDiscounts;
            this.skipUnavailable = skipUnavailable;
            this.compactLayout = compactLayout;
            this.showDeliveryInfo = showDeliveryInfo;
            this.showAddress = showAddress;
            this.showPromo = showPromo;
        }

        /**
         * Apart from setIncludeDiscounts, the setters can only turn a flag on. includeSubtotal,
         * compactLayout and showAddress have no setter, so they are false in every Options built
         * here.
         */
        public static class OptionsBuilder {
            private boolean includeTitle;
            private boolean includeImages;
            private boolean includeSubtotal;
            private boolean includeDiscounts;
            private boolean skipUnavailable;
            private boolean compactLayout;
            private boolean showDeliveryInfo;
            private boolean showAddress;
            private boolean showPromo;

            public Options build() {
                return new Options(includeTitle, includeImages, includeSubtotal, includeDiscounts, skipUnavailable, compactLayout, showDeliveryInfo, showAddress, showPromo);
            }

            public OptionsBuilder setSkipUnavailable() {
                this.skipUnavailable = true;
                return this;
            }

            public CheckoutSummaryBuilder.Options.OptionsBuilder setIncludeDiscounts(boolean includeDiscounts) {
                this.includeDiscounts = includeDiscounts;
                return this;
            }

            public CheckoutSummaryBuilder.Options.OptionsBuilder setShowDeliveryInfo() {
                this.showDeliveryInfo = true;
                return this;
            }

            public CheckoutSummaryBuilder.Options.OptionsBuilder setShowPromo() {
                this.showPromo = true;
                return this;
            }

            public CheckoutSummaryBuilder.Options.OptionsBuilder setIncludeImages() {
                this.includeImages = true;
                return this;
            }

            public CheckoutSummaryBuilder.Options.OptionsBuilder setIncludeTitle() {
                this.includeTitle = true;
                return this;
            }
        }
    }

    public CheckoutSummaryBuilder addLineItemModules(Options options) {
        // The lambda captures options, so the ItemAdder passed down only needs the per-group
        // arguments.
        forEachShippingGroup((shippingBO, iterator, s) -> addLineItem(options, shippingBO, iterator, s), options);
        return this;
    }

    /**
     * Adds exactly one payment module, not an address, from the first method present in this
     * order: card, basic card, labeled payment, wallet, invoice, deferred, digital. If none is
     * present, it falls back to the missing-payment label.
     */
    public CheckoutSummaryBuilder addShippingAddress(boolean isCheckout) {
        ProductDetailItem module;
        PaymentMethod account = cart.getCardPayment();
        if (isNotNull(account)) {
            String line1 = account.displayName;
            String line2 = account.maskedNumber;
            String phone = account.expiration;
            String cosmeticId = account.typeCode;
            // Becomes an empty string when billing info is null or its label is blank.
            String deliveryOption = isNotNull(account.billingInfo) && isNotBlank(account.billingInfo.getLabel()) ? account.billingInfo.getLabel() : "";

            module = new PaymentModule(line1, line2, phone, isCheckout, deliveryOption, cosmeticId);
        }
        else {
            PaymentMethod missingAddress = cart.getBasicCardPayment();
            if (isNotNull(missingAddress)) {
                module = new PaymentModule(
                        missingAddress.displayName,
                        missingAddress.maskedNumber,
                        "",
                        isCheckout
                );
            } else {
                PaymentMethod failedAddress = cart.getLabeledPayment();
                if (isNotNull(failedAddress)) {
                    // The title is the payment_with_description string formatted with the method's
                    // description.
                    String title = context.getString(R.string.payment_with_description, failedAddress.description);
                    module = new PaymentModule(title, isCheckout);
                } else {
                    if (isNotNull(cart.getWalletPayment())) {
                        module = new PaymentModule(context.getString(R.string.payment_wallet), isCheckout);
                    } else if (isNotNull(cart.getInvoicePayment())) {
                        module = new PaymentModule(context.getString(R.string.payment_invoice), isCheckout);
                    } else if (isNotNull(cart.getDeferredPayment())) {
                        // Deferred payment is the only branch that passes the extra true argument.
                        module = new PaymentModule(context.getString(R.string.payment_deferred), isCheckout, true);
                    } else if (isNotNull(cart.getDigitalPayment())) {
                        module = new PaymentModule(context.getString(R.string.payment_digital), isCheckout);
                    } else {
                        module = new PaymentModule(context.getString(R.string.payment_missing), isCheckout);
                    }
                }
            }
        }
        modules.add(module);
        return this;
    }

    public CheckoutSummaryBuilder addSeparator(boolean isVisible) {
        if (!isVisible) {
            return this;
        }
        modules.add(SeparatorModule.INSTANCE);
        return this;
    }

    /**
     * Same as addAddress with selectable true.
     */
    public CheckoutSummaryBuilder addEditableAddress(Address address, DisplayValueLookup numbers) {
        return addAddress(address, true, numbers);
    }

    /**
     * Like addAddressSummary, but with the edit label and selectability chosen by the caller.
     */
    public CheckoutSummaryBuilder addAddress(Address address, boolean selectable, DisplayValueLookup numbers) {
        AddressModule addressModule = buildAddressModule(address,
                selectable,
                context.getString(R.string.address_edit_label),
                numbers
        );
        if (isNotNull(addressModule)) {
            modules.add(addressModule);
        }
        return this;
    }

    /**
     * When checkBacktrace is true, nothing is checked or added. Unlike addConditionalNotice,
     * matching uses only the product id and ignores the variant id.
     */
    public CheckoutSummaryBuilder addFilteredNotice(ProductPredicate predicate, boolean checkBacktrace) {
        if (checkBacktrace) {
            return this;
        }
        if (cart.anyLineItemMatches(lineItem -> predicate.matches(lineItem.getProductId()))) {
            FilteredNoticeModule notice = new FilteredNoticeModule();
            modules.add(notice);
        }
        return this;
    }

    /**
     * Order-review button on firstId, with each flag passed straight to the builder and the screen
     * fixed to ORDER_REVIEW.
     */
    public CheckoutSummaryBuilder addSubmitModule(boolean hasVouchers, boolean showCancel, boolean useConditionalVisibility, boolean isAgent, boolean isReview) {
        ActionButtonModule.Builder banner = bannerBuilderProvider.get();
        banner.setId(firstId)
                .setTitle(R.string.order_review_button_label)
                .setEnabled(true)
                .setAgent(isAgent)
                .setHasVouchers(hasVouchers)
                .setShowCancel(showCancel)
                .setConditionalVisibility(useConditionalVisibility)
                .setReview(isReview)
                .setScreen(ScreenType.ORDER_REVIEW);
        modules.add(banner.build());
        return this;
    }

    /**
     * Overwrites style and bottom spacing on the caller's module before adding it.
     */
    public CheckoutSummaryBuilder addSummary(SummaryModule summary) {
        summary.style = orderSource.getStyle();
        summary.bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.summary_spacing);
        modules.add(summary);
        return this;
    }

    public CheckoutSummaryBuilder addTotal() {
        return addTotalWithSavings(false);
    }

    public CheckoutSummaryBuilder addTotalWithSavings(boolean hasDiscount) {
        // BigDecimal.valueOf uses the double's string form, whereas the installment and balance
        // paths use new BigDecimal(double), which keeps the exact binary value.
        String priceStr = priceFormatter.format(BigDecimal.valueOf(cart.cartTotal));
        String discountStr = "";
        // Savings text is built only for non-zero savings. For example, a total of 80.0 with
        // savings of 20.0 yields the formatted total plus total_savings with 20.0 formatted; with
        // zero savings the text stays "".
        if (!NumberChecks.isZero(cart.totalSavings)) {
            discountStr = context.getString(R.string.total_savings, priceFormatter.format(BigDecimal.valueOf(cart.totalSavings)));
        }
        TotalModule total = new TotalModule(priceStr, hasDiscount, discountStr);
        modules.add(total);
        return this;
    }

    public CheckoutSummaryBuilder addPriceRow() {
        PaymentMethod account = cart.getBalancePayment();
        if (isNotNull(account)) {
            BigDecimal price = new BigDecimal(account.amount);
            String priceStr = priceFormatter.format(price);
            // Unlike addPriceBadge, the row always receives the provider's bottom spacing.
            modules.add(assignId(new PriceRowModule(priceStr)));
        }
        return this;
    }

    /**
     * Checkout preset: unavailable items disabled, showPromo on, and no header delivery info.
     */
    public CheckoutSummaryBuilder addCheckoutOptions(boolean includeDiscounts) {
        return addLineItemsWithOptions(includeDiscounts, true, false, true);
    }


}
