/*
 * Builds the payment-offer section of checkout. Items are appended to one list in call order, and
 * line items are also kept in their own list and in a SKU-to-id map. The submit button's id is
 * drawn once in the constructor. Each added line item is reported to OfferTracker and, when its
 * credit offer is eligible, registered with OfferService. build wraps everything in a
 * CreditOfferState, and buildFromItems restores that state from a saved item list.
 */
package app.checkout4;

import androidx.collection.ArrayMap;
import app.data.DataSource;
import app.items.AuxParcelable;
import app.items.SingleTextItem;
import app.items.SubmitButtonItem;
import app.di.Lazy;
import product.ProductDetailItem;
import app.offers.OfferCountItem;
import app.offers.PaymentOfferItem;
import paymentoptions.OfferGroup;
import app.offerservice.OfferService;
import app.offertracking.OfferTracker;
import app.res.DimenIds;
import app.res.ResourceIds;
import app.res.StyleIds;
import app.shipping.ShippingRequest;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CreditOfferBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.checkout.ShippingBO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentSectionBuilder {
    private final List<ProductDetailItem> items;
    private final List<PaymentOfferItem> lineItems;
    /**
     * Maps each line item's SKU to the id drawn for it; a repeated SKU overwrites the earlier id.
     */
    private final Map<String, Integer> itemIdToIndex;
    private final DataSource idGenerator;
    private final Converter<String, ProductDetailItem> textMapper;
    private final Converter<ShippingRequest, ProductDetailItem> shippingMapper;
    private final Lazy<SubmitButtonItem.Builder> itemBuilderProvider;
    private final OfferService offerService;
    private final OfferTracker offerTracker;
    /**
     * Holds the isGroup value of the last line item added, not a combination of all of them.
     */
    private boolean discounted;
    private AuxParcelable<CreditOfferState.SelectedOffer> auxParcelable;
    private boolean showSummary;
    private boolean showDetails;
    private int nextId;

    public PaymentSectionBuilder(DataSource idGenerator,
                                 Converter<String, ProductDetailItem> textMapper,
                                 Converter<ShippingRequest, ProductDetailItem> shippingMapper,
                                 Lazy<SubmitButtonItem.Builder> itemBuilderProvider,
                                 OfferService offerService,
                                 OfferTracker offerTracker) {
        this.idGenerator = idGenerator;
        this.textMapper = textMapper;
        this.shippingMapper = shippingMapper;
        this.itemBuilderProvider = itemBuilderProvider;
        this.offerService = offerService;
        this.offerTracker = offerTracker;
        this.items = new ArrayList<>();
        this.lineItems = new ArrayList<>();
        this.itemIdToIndex = new ArrayMap<>();
        // Drawn before any line item, so the submit button's id always comes before the line-item
        // ids taken from the generator.
        this.nextId = idGenerator.nextId();
        // Starts with no selected offer; this same instance is added by addAuxParcelable and
        // passed to the state.
        this.auxParcelable = new AuxParcelable<>(null);
    }

    public PaymentSectionBuilder addAuxParcelable() {
        items.add(auxParcelable);
        return this;
    }

    public PaymentSectionBuilder addSpacer() {
        items.add(new SingleTextItem(ResourceIds.paymentSectionText,
                DimenIds.sectionSpacing,
                StyleIds.defaultStyle,
                4));
        return this;
    }

    public PaymentSectionBuilder addShipping(ShippingBO shippingBO, int shippingNumber) {
        // The shipping group and its number are sent to the mapper together in one request.
        items.add(shippingMapper.convert(new ShippingRequest(shippingBO, shippingNumber)));
        return this;
    }

    public PaymentSectionBuilder addText(String text) {
        items.add(textMapper.convert(text));
        return this;
    }

    public PaymentSectionBuilder addOfferCount(int count) {
        items.add(new OfferCountItem(count));
        return this;
    }

    public PaymentSectionBuilder addLineItem(LineItemBO lineItemBO,
                                             OfferGroup offerSelection,
                                             String offerName,
                                             String offerCategory,
                                             Boolean isGroup) {
        // isGroup is unboxed here, so a null value throws before any id is drawn.
        this.discounted = isGroup;
        // Steps run in order: draw the id, map the SKU, track the offer, register an eligible
        // offer, then append the item.
        int itemId = idGenerator.nextId();
        itemIdToIndex.put(lineItemBO.getSku(), itemId);
        offerTracker.trackOffer(offerSelection, offerName, offerCategory);
        CreditOfferBO offerBO = offerSelection.getCreditOffer();
        if (ReferenceCheckerHelper.isNotNull(offerBO) && offerBO.isEligible()) {
            // Registration needs a non-null offer that reports itself eligible, and it passes the
            // line item's SKU and quantity.
            offerService.registerItem(lineItemBO.getSku(), lineItemBO.getQuantity());
        }

        PaymentOfferItem offerItem = new PaymentOfferItem(itemId, lineItemBO, offerSelection, isGroup);
        lineItems.add(offerItem);
        items.add(offerItem);
        return this;
    }

    public PaymentSectionBuilder addSubmitButton() {
        SubmitButtonItem.Builder builder = itemBuilderProvider.get();
        items.add(
            builder.id(nextId)
                .text(ResourceIds.paymentSubmitText)
                .enabled(true)
                .fullWidth(true)
                .build()
        );
        return this;
    }

    public CreditOfferState build() {
        // The lists and map are passed as they are, so the state shares them with this builder.
        return new CreditOfferState(items, lineItems, itemIdToIndex, nextId, discounted, auxParcelable, showDetails, showSummary);
    }

    /**
     * Only the listed moduleIds are kept, in their original order; all other items are dropped.
     * Values found here replace the builder's starting aux parcelable and submit id.
     */
    public CreditOfferState buildFromItems(List<ProductDetailItem> items) {

        for (ProductDetailItem item : items) {
            switch (item.moduleId) {
                case "CHECKOUT_PAYMENT_OFFER_MODULE_IDENTIFIER": {
                    PaymentOfferItem paymentItem = (PaymentOfferItem) item;
                    this.itemIdToIndex.put(paymentItem.lineItem.getSku(), paymentItem.itemId);
                    this.lineItems.add(paymentItem);
                    // With no break, this case falls into the next group, so a payment offer item
                    // is also appended to items.
                    this.discounted = paymentItem.isGroup;
                }
                case "CHECKOUT_COMMON_AUX_BOOLEAN_MODULE_IDENTIFIER":
                case "CHECKOUT_COMMON_HEADER_SECTION_ITEM_MODULE_IDENTIFIER":
                case "CHECKOUT_PAYMENT_OFFER_DETAILS_MODULE_IDENTIFIER":
                    this.items.add(item);
                    break;

                case "CHECKOUT_COMMON_AUX_PARCELABLE_MODULE_IDENTIFIER":
                    // The cast is unchecked; the saved item is assumed to carry a selected-offer
                    // payload.
                    this.auxParcelable = (AuxParcelable<CreditOfferState.SelectedOffer>) item;
                    this.items.add(item);
                    break;

                case "CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER":
                    SubmitButtonItem button = (SubmitButtonItem) item;
                    // Restores the saved button's id so the rebuilt state keeps the id that the
                    // saved items refer to.
                    nextId = button.buttonId;
                    this.items.add(item);
                    break;
            }
        }

        return build();
    }

    /**
     * Only stored; it takes effect if set before build.
     */
    public PaymentSectionBuilder setShowDetails(boolean show) {
        this.showDetails = show;
        return this;
    }

    public PaymentSectionBuilder setShowSummary(boolean show) {
        this.showSummary = show;
        return this;
    }
}
