/*
 * Builds a CreditOfferState for a cart. It walks each shipping group and each line item in that
 * group, matches a payment offer to the item, and adds the offer to a PaymentSectionBuilder taken
 * from the provider. An int of OR-ed offer-code flags is passed through applyOffers for every item
 * and is finally turned into an offer count. The Step callback lets applyOffers add an item's
 * shipping row right before that item's offer, and only when the offer is actually added.
 * buildForList skips all of this and hands product details straight to a list converter.
 */
package app.checkout;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.SearchUtils;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.checkout.ShippingBO;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import analytics.OfferAnalytics;

import app.checkout4.CreditOfferState;
import app.checkout4.PaymentSectionBuilder;

import converter.ListConverter;

import credit.CardProduct;

import offer.PaymentOffer;

import offers.OfferCodeHelper;
import offers.OfferMatcher;

import pricing.OfferRangeCalculator;

import product.ProductDetailItem;

import repository.PaymentRepository;

import timber.log.Timber;

public class CheckoutProcessor implements CheckoutRequestFactory {
    private final Provider<PaymentSectionBuilder> cartProvider;
    private final ListConverter<CreditOfferState> fallbackRequests;

    private final OfferCodeHelper offerSelector;
    private final OfferRangeCalculator offerCalculator;
    private final OfferMatcher offerMatcher;
    private final PaymentRepository shippingChecker;

    private final OfferAnalytics analytics;

    public CheckoutProcessor(Provider<PaymentSectionBuilder> cartProvider, ListConverter<CreditOfferState> fallbackRequests,
                             OfferCodeHelper offerSelector, OfferRangeCalculator offerCalculator, OfferMatcher offerMatcher, PaymentRepository shippingChecker, OfferAnalytics analytics) {
        this.cartProvider = cartProvider;
        this.fallbackRequests = fallbackRequests;
        this.offerSelector = offerSelector;
        this.offerCalculator = offerCalculator;
        this.offerMatcher = offerMatcher;
        this.shippingChecker = shippingChecker;
        this.analytics = analytics;
    }

    /**
     * Returns the updated flag set. It first ORs in the flags of every offer still in allCards. It
     * then looks for the first offer whose productId equals the item's (ignoring case) and whose
     * lineNumber is the same. If none is found, it logs a warning and returns without touching the
     * builder. Otherwise the matcher picks an offer from cardProducts. That offer is removed from
     * allCards and is added only when it carries more than one code. Range is computed before the
     * lookup, so it is computed even for items that get no offer.
     */
    private int applyOffers(List<CardProduct> cardProducts, List<PaymentOffer> allCards, PaymentSectionBuilder builder, CartBO cart, LineItemBO item, int codes, boolean isPassThrough, Step cb) {
        // Once offerSelector reports the flags as complete, later items skip this loop. Until
        // then, each call rescans every offer left in the list.
        if (ReferenceCheckerHelper.isNotEmpty(allCards) && !offerSelector.isComplete(codes)) {
            for (PaymentOffer card : allCards) {
                codes |= offerSelector.getFlags(card.codes);
            }
        }

        OfferRangeCalculator.Range range = offerCalculator.calculate(cart, item.getProductId(), item.getLineNumber());
        PaymentOffer current = SearchUtils.findFirst((card) -> card.productId.equalsIgnoreCase(item.getProductId()) && card.lineNumber == item.getLineNumber(), allCards, null);
        if (ReferenceCheckerHelper.isNull(current)) {
            Timber.w("Filtered payment offers should not be empty");
            return codes;
        }

        PaymentOffer match = offerMatcher.findMatch(cardProducts, current);
        // This removes from the caller's list, so allCards must be mutable. A matched offer is
        // then invisible to later items and to later flag scans.
        allCards.remove(match);
        if (hasMultipleCodes(match)) {
            // The callback runs first so that the shipping row lands in the builder before this
            // item's offer row.
            cb.run();
            builder.addOffer(item, match, range.getStart(), range.getEnd(), isPassThrough);
        }

        return codes;
    }

    /**
     * True only for three exact, case-sensitive names. A null name gives false.
     */
    private boolean isSpecialOrder(String name) {
        return ReferenceCheckerHelper.isNotNull(name)
                && ("AdvancedOrder".equals(name)
                    || "Waitlist".equals(name)
                    || "AutoDelivery".equals(name));
    }

    private void delegateShipping(PaymentSectionBuilder builder, ShippingBO shipping, List lines, int idx) {
        addShippingItem(builder, shipping, lines, idx);
    }

    /**
     * An offer with exactly one code returns false, so applyOffers drops it without adding a row.
     */
    private boolean hasMultipleCodes(PaymentOffer dp) {
        return dp.codes.size() > 1;
    }

    @Override
    public CreditOfferState buildOffers(List<CardProduct> cardProducts, List<PaymentOffer> allCards, CartBO cart, Boolean isPassThrough,
                                        boolean showCheckoutSummary) {
        // Starts at 0, so with no offers the count comes from getOfferCount(0).
        int codes = 0;
        PaymentSectionBuilder builder = cartProvider.get();

        // requireNonNull throws a NullPointerException when the cart has no shipping list.
        for (ShippingBO shipping : Objects.requireNonNull(cart.shippingBOList)) {
            List<LineItemBO> items = cart.getLineItemsByShipping(shipping.shippingName);
            for (int i = 0; i < items.size(); i++) {
                LineItemBO item = items.get(i);
                // Copies the loop counter into an effectively final local so the lambda can
                // capture it.
                int index = i;
                // The shipping row is added inside the callback, once for each item whose offer is
                // added. A group with two such items therefore gets two shipping rows.
                codes = applyOffers(cardProducts, allCards, builder, cart, item, codes, isPassThrough, () ->
                        delegateShipping(builder, shipping, items, index));
            }
        }

        analytics.trackOffers();
        builder.addOfferCount(offerSelector.getOfferCount(codes));

        // The details flag is set only when the repository is enabled; otherwise the builder keeps
        // its own default.
        if (shippingChecker.isEnabled()) {
            builder.setShowDetails(cart.isShowDetails());
        }

        // These sections are appended after all offers, in this order, and the finished state is
        // returned.
        return builder
                .setShowSummary(showCheckoutSummary)
                .addAuxParcelable()
                .addSubmitButton()
                .addSpacer()
                .build();
    }

    @Override
    public CreditOfferState buildForList(List<ProductDetailItem> items) {
        return fallbackRequests.convert(items);
    }

    /**
     * For a non-empty group with a special-order name, adds a shipping row numbered from 1. For
     * example, the item at index 0 of an "AutoDelivery" group gives addShipping(shipping, 1). Any
     * other name is added as plain text.
     */
    void addShippingItem(PaymentSectionBuilder builder, ShippingBO shipping, List<LineItemBO> lines, int idx) {
        if (ReferenceCheckerHelper.isNotEmpty(lines) && isSpecialOrder(shipping.shippingName)) {
            builder.addShipping(shipping, idx + 1);
        } else {
            builder.addText(shipping.shippingName);
        }
    }

    /**
     * Deferred action that applyOffers runs only when it adds an offer.
     */
    interface Step {
        void run();
    }
}
