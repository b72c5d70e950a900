/*
 * Holds a checkout cart's addresses, payment methods, shipments with their line items, costs,
 * totals and the validation alert codes, and answers questions about them. Each ShippingBO in
 * shippingBOList carries its own items list. Some line-item queries walk every shipment, while
 * others look only at shipments named ShippingConstants.DEFAULT_SHIPPING_NAME. Payment queries
 * pick from paymentMethods with a type predicate and return null on a miss, and alert queries test
 * whether fixed codes are in validationAlerts. The class is Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order; isDefaultCart compares against
 * DEFAULT_CART_BO through equals.
 */
package com.evtetra.models.bo.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArraySet;

import address.AddressBO;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.interfaces.Predicate;
import com.evtetra.common.utils.ParcelableUtils;
import com.evtetra.common.utils.SearchUtils;
import com.evtetra.models.bo.checkout.promotions.PromotionalSummaryItemBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import payment.PaymentMethodBO;

import constants.ShippingConstants;

import voucher.CartVoucherBO;

public class CartBO implements Parcelable {
    /**
     * Shared instance built by the no-arg constructor, and isDefaultCart compares every cart
     * against it with equals. Its fields are public, so writing to any of them would change what
     * counts as a default cart for the whole app.
     */
    public static final CartBO DEFAULT_CART_BO = new CartBO();
    public AddressBO billingAddress;
    public AddressBO shippingAddress;
    public double firstInstallment;
    /**
     * Collection fields start as the immutable empty collections from Collections, so queries can
     * iterate them before data is assigned. Adding to one of these defaults throws
     * UnsupportedOperationException, so callers must assign a new collection rather than add to
     * the default.
     */
    public List<PaymentMethodBO> paymentMethods = Collections.emptyList();
    public List<ShippingBO> shippingBOList = Collections.emptyList();
    public List<CostBO> cartCosts = Collections.emptyList();
    public List<CostBO> cartDiscounts = Collections.emptyList();
    /**
     * Alert codes from the cart's validation. Most checks below use contains, which needs the
     * exact text; only hasCvvEntryRequired ignores case.
     */
    public Set<String> validationAlerts = Collections.emptySet();
    public double cartTotal;
    public double cartEstimateTotal;
    public double totalSavings;
    public double remainingCredits;
    public double subTotal;
    /**
     * An empty id and CartType.EMPTY are the defaults that DEFAULT_CART_BO carries.
     */
    public String cartId = "";
    public CartType cartType = CartType.EMPTY;
    public double creditTotal;
    public String emailAddress;
    public String globalUserId;
    public CartVoucherBO cartVoucher;
    public boolean hasInstallmentDetails;
    public boolean installmentsNotAllowed;
    public boolean shipToBillingOnly;
    /**
     * Private, unlike the other fields, and changed only through setPromotionalSummaryItems.
     */
    private List<PromotionalSummaryItemBO> promotionalSummaryItems = Collections.emptyList();
    private boolean isOmsPromotionsDowntime = false;

    public CartBO() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, since a Parcel has no field
     * names. Reordering, adding or dropping a read without the matching write shifts every later
     * value. Booleans come back from single bytes, and any nonzero byte means true.
     */
    protected CartBO(Parcel in) {
        billingAddress = in.readParcelable(AddressBO.class.getClassLoader());
        shippingAddress = in.readParcelable(AddressBO.class.getClassLoader());
        paymentMethods = in.createTypedArrayList(PaymentMethodBO.CREATOR);
        shippingBOList = in.createTypedArrayList(ShippingBO.CREATOR);
        cartTotal = in.readDouble();
        cartEstimateTotal = in.readDouble();
        totalSavings = in.readDouble();
        remainingCredits = in.readDouble();
        subTotal = in.readDouble();
        cartId = in.readString();
        cartVoucher = in.readParcelable(CartVoucherBO.class.getClassLoader());
        hasInstallmentDetails = in.readByte() != 0;
        installmentsNotAllowed = in.readByte() != 0;
        shipToBillingOnly = in.readByte() != 0;
        cartCosts = in.createTypedArrayList(CostBO.CREATOR);
        cartDiscounts = in.createTypedArrayList(CostBO.CREATOR);
        firstInstallment = in.readDouble();
        // The cart type travels as its ordinal. Reordering or inserting CartType constants changes
        // how an already written parcel decodes, and an ordinal past the end throws
        // ArrayIndexOutOfBoundsException.
        cartType = CartType.values()[in.readInt()];
        creditTotal = in.readDouble();
        emailAddress = ParcelableUtils.readNullableString(in);
        globalUserId = ParcelableUtils.readNullableString(in);
        isOmsPromotionsDowntime = in.readByte() != 0;
    }

    /**
     * Parcelable factory that rebuilds carts through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CartBO> CREATOR = new Parcelable.Creator<CartBO>() {
        @Override
        public CartBO createFromParcel(Parcel in) {
            return new CartBO(in);
        }

        @Override
        public CartBO[] newArray(int size) {
            return new CartBO[size];
        }
    };

    /**
     * Walks shipments in list order and returns the first line item whose flags pass the
     * predicate. It returns the LineItemBO.NULL sentinel rather than null when nothing matches, so
     * callers must compare with equals against NULL.
     */
    private LineItemBO findFirstMatchingLineItem(Predicate<FlagsBO> flagsBOPredicate) {
        for (ShippingBO shippingBO : shippingBOList) {
            List<LineItemBO> lineItemBOPredicateList = shippingBO.items;
            // Given LineItemBO.NULL as the fallback, a shipment with no match yields NULL. The
            // check below then lets the loop move on to the next shipment.
            LineItemBO matchingLineItem = SearchUtils.findFirst(lineItemBO -> {
                FlagsBO flagsBO = lineItemBO.flags;
                return flagsBOPredicate.test(flagsBO);
            }, lineItemBOPredicateList, LineItemBO.NULL);

            if (!LineItemBO.NULL.equals(matchingLineItem)) {
                return matchingLineItem;
            }
        }
        return LineItemBO.NULL;
    }

    /**
     * Chooses the flag test from the alerts. NON_SHIPPABLE_CART_ITEMS wins when both codes are
     * present and matches items whose isShippable is false. Otherwise
     * SHIPPING_RESTRICTION_FOR_CART_ITEMS matches items with isShippingRestriction. With neither
     * code, the predicate rejects everything, so the search returns LineItemBO.NULL.
     */
    private Predicate<FlagsBO> createShippingRestrictionFilter() {
        if (validationAlerts.contains("NON_SHIPPABLE_CART_ITEMS")) {
            return flagsBO -> !flagsBO.isShippable;
        } else if (validationAlerts.contains("SHIPPING_RESTRICTION_FOR_CART_ITEMS")) {
            return flagsBO -> flagsBO.isShippingRestriction;
        } else {
            return flagsBO -> false;
        }

    }

    /**
     * Gathers the items of every shipment whose name equals any given name, ignoring case, keeping
     * the shipment order. For example, names "a" and "B" over shipments A (2 items), C (1) and b
     * (3) give 5 items. A null or empty shipment list returns the immutable empty list, and
     * calling with no names gives an empty ArrayList.
     */
    public List<LineItemBO> getLineItemsByShippingName(String... names) {
        if (ReferenceCheckerHelper.isNullOrEmpty(shippingBOList)) {
            return Collections.emptyList();
        }

        List<ShippingBO> matchingShippingBOs = SearchUtils.filter(shippingBO -> {
            for (String name : names) {
                if (shippingBO.shippingName.equalsIgnoreCase(name)) {
                    return true;
                }
            }
            return false;
        }, shippingBOList);

        List<LineItemBO> lineItemList = new ArrayList<>();
        for (ShippingBO shipping : matchingShippingBOs) {
            lineItemList.addAll(shipping.items);
        }
        return lineItemList;
    }

    public PaymentMethodBO getCreditCardPaymentMethod() {
        // Returns the first credit-card method in list order, or null. The other single-method
        // getters follow the same pattern with their own type predicate.
        return SearchUtils.findFirst(PaymentMethodBO::isCreditCard, paymentMethods, null);
    }

    public PaymentMethodBO getDebitCardPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isDebitCard, paymentMethods, null);
    }

    /**
     * Stored in parcels by ordinal, so the order of these constants is part of the parcel format.
     */
    public enum CartType {
        EXPRESS,
        REPRESENTATIVE,
        NPO,
        GUEST,
        EMPTY
    }

    public PaymentMethodBO getPayPalPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isPayPal, paymentMethods, null);
    }

    public List<PaymentMethodBO> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Looks only at default-named shipments and keeps items with savings strictly above zero.
     * hasSavingsLineItem checks every shipment instead, so the two can disagree when savings sit
     * in another shipment.
     */
    public List<LineItemBO> getSavingsLineItems() {
        List<LineItemBO> allLineItems = getLineItemsByShippingName(ShippingConstants.DEFAULT_SHIPPING_NAME);
        return SearchUtils.filter(lineItem -> 0.0 < lineItem.getSavings(), allLineItems);
    }

    /**
     * Getter que retorna lista de {@link PromotionalSummaryItemBO}
     */
    public List<PromotionalSummaryItemBO> getPromotionalSummaryItems() {
        return promotionalSummaryItems;
    }

    /**
     * The result depends on which shipping alert codes are present; with neither code it is always
     * LineItemBO.NULL.
     */
    public LineItemBO findFirstUnshippableLineItem() {
        return findFirstMatchingLineItem(createShippingRestrictionFilter());
    }

    public boolean hasPaymentMethodRequired() {
        return validationAlerts.contains("PAYMENT_METHOD_REQUIRED");
    }

    public boolean hasNonShippableCart() {
        return validationAlerts.contains("NON_SHIPPABLE_CART");
    }

    public boolean hasExpiredCreditCard() {
        return validationAlerts.contains("CREDIT_CARD_EXPIRED");
    }

    public boolean hasFiscalCodeRequired() {
        return validationAlerts.contains("FISCAL_CODE_REQUIRED");
    }

    public boolean hasInventoryReservationRequired() {
        return validationAlerts.contains("INVENTORY_RESERVATION_REQUIRED");
    }

    public boolean hasNegativeCustomerStatus() {
        return validationAlerts.contains("NEGATIVE_CUSTOMER_STATUS");
    }

    public boolean hasShippingAddressPhoneRequired() {
        return validationAlerts.contains("SHIPPING_ADDRESS_PHONE_REQUIRED");
    }

    /**
     * Stops at the first item that passes, across all shipments in order. A null or empty shipment
     * list gives false without calling the checker.
     */
    public boolean anyLineItemMatches(Predicate<LineItemBO> checker) {
        if (ReferenceCheckerHelper.isNotEmpty(shippingBOList)) {
            for (ShippingBO shipping : shippingBOList) {
                for (LineItemBO lineItem : shipping.items) {
                    if (checker.test(lineItem)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only default-named shipments count; an out-of-stock item in any other shipment leaves this
     * false. The pre-order, personalized and backordered checks below share this scope.
     */
    public boolean hasOutOfStockItem() {
        List<LineItemBO> allLineItems = getLineItemsByShippingName(ShippingConstants.DEFAULT_SHIPPING_NAME);
        return !LineItemBO.NULL.equals(SearchUtils.findFirst(LineItemBO::isOutOfStock, allLineItems, LineItemBO.NULL));
    }

    public boolean hasSavingsLineItem() {
        return anyLineItemMatches(lineItem -> 0.0 < lineItem.getSavings());
    }

    public boolean hasPreOrderItem() {
        List<LineItemBO> allLineItems = getLineItemsByShippingName(ShippingConstants.DEFAULT_SHIPPING_NAME);
        return !LineItemBO.NULL.equals(SearchUtils.findFirst(LineItemBO::isPreOrder, allLineItems, LineItemBO.NULL));
    }

    public boolean hasPersonalizedItem() {
        for (LineItemBO lineItemBO : getLineItemsByShippingName(ShippingConstants.DEFAULT_SHIPPING_NAME)) {
            if (lineItemBO.isPersonalized()) return true;
        }
        return false;
    }

    public boolean hasBackorderedItem() {
        List<LineItemBO> allLineItems = getLineItemsByShippingName(ShippingConstants.DEFAULT_SHIPPING_NAME);
        return !LineItemBO.NULL.equals(SearchUtils.findFirst(LineItemBO::isBackordered, allLineItems, LineItemBO.NULL));
    }

    /**
     * True when any payment method is marked preferred; an empty list gives false.
     */
    public boolean hasPreferredPaymentMethod() {
        return ReferenceCheckerHelper.isNotNull(SearchUtils.findFirst(PaymentMethodBO::isPreferred, paymentMethods, null));
    }

    public boolean hasRefundPaymentMethodRequired() {
        return validationAlerts.contains("REFUND_PAYMENT_METHOD_REQUIRED");
    }

    /**
     * Uses the same two codes that createShippingRestrictionFilter uses to pick its filter.
     */
    public boolean hasShippingRestriction() {
        return validationAlerts.contains("SHIPPING_RESTRICTION_FOR_CART_ITEMS")
                || validationAlerts.contains("NON_SHIPPABLE_CART_ITEMS");
    }

    public boolean hasValidationAlerts() {
        return !validationAlerts.isEmpty();
    }

    /**
     * Matches shipment names against "Waitlist" ignoring case, through getShippingBOsByName.
     */
    public boolean hasWaitlistShipping() {
        List<ShippingBO> waitlistShipping = getShippingBOsByName("Waitlist");
        return ReferenceCheckerHelper.isNotEmpty(waitlistShipping);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCartTotalCovered() {
        List<PaymentMethodBO> enabledPays = getGiftCardPaymentMethods();
        // With no gift cards, the cart is reported as not covered, even when cartTotal is zero.
        if (ReferenceCheckerHelper.isNullOrEmpty(enabledPays)) {
            return false;
        }

        // balances are summed with their fractional parts, then compared with the cart total in
        // whole cents, so balances 10.75 and 5.60 cover a cartTotal of 16.35
        double totalBalance = 0;
        for (PaymentMethodBO payMethod : enabledPays) {
            totalBalance += payMethod.balance;
        }
        return Math.round(totalBalance * 100) >= Math.round(cartTotal * 100);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartBO cartBO = (CartBO) o;

        if (Double.compare(cartBO.cartTotal, cartTotal) != 0) return false;
        if (Double.compare(cartBO.cartEstimateTotal, cartEstimateTotal) != 0) return false;
        if (Double.compare(cartBO.totalSavings, totalSavings) != 0) return false;
        if (Double.compare(cartBO.remainingCredits, remainingCredits) != 0) return false;
        if (Double.compare(cartBO.subTotal, subTotal) != 0) return false;
        if (Double.compare(cartBO.creditTotal, creditTotal) != 0) return false;
        if (billingAddress != null ? !billingAddress.equals(cartBO.billingAddress) : cartBO.billingAddress != null)
            return false;
        if (shippingAddress != null ? !shippingAddress.equals(cartBO.shippingAddress) : cartBO.shippingAddress != null)
            return false;
        if (paymentMethods != null ? !paymentMethods.equals(cartBO.paymentMethods) : cartBO.paymentMethods != null)
            return false;
        if (promotionalSummaryItems != null ? !promotionalSummaryItems.equals(cartBO.promotionalSummaryItems) : cartBO.promotionalSummaryItems != null)
            return false;
        if (shippingBOList != null ? !shippingBOList.equals(cartBO.shippingBOList) : cartBO.shippingBOList != null)
            return false;
        if (!cartCosts.equals(cartBO.cartCosts)) return false;
        if (!cartDiscounts.equals(cartBO.cartDiscounts)) return false;
        if (validationAlerts != null ? !validationAlerts.equals(cartBO.validationAlerts) : cartBO.validationAlerts != null)
            return false;
        if (cartId != null ? !cartId.equals(cartBO.cartId) : cartBO.cartId != null) return false;
        if (globalUserId != null ? !globalUserId.equals(cartBO.globalUserId) : cartBO.globalUserId != null)
            return false;
        if (hasInstallmentDetails != cartBO.hasInstallmentDetails) return false;
        if (installmentsNotAllowed != cartBO.installmentsNotAllowed) return false;
        if (shipToBillingOnly != cartBO.shipToBillingOnly) return false;
        if (isOmsPromotionsDowntime != cartBO.isOmsPromotionsDowntime) return false;
        return !(cartVoucher != null ? !cartVoucher.equals(cartBO.cartVoucher) : cartBO.cartVoucher != null);
    }

    public boolean isExpressCart() {
        return CartType.EXPRESS == cartType;
    }

    /**
     * Needs both an EXPRESS cart type and a payment method flagged as default.
     */
    public boolean isExpressCheckoutAvailable() {
        return isExpressCart() && getDefaultPaymentMethod() != null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = billingAddress != null ? billingAddress.hashCode() : 0;
        result = 31 * result + (shippingAddress != null ? shippingAddress.hashCode() : 0);
        result = 31 * result + (paymentMethods != null ? paymentMethods.hashCode() : 0);
        result = 31 * result + (promotionalSummaryItems != null ? promotionalSummaryItems.hashCode() : 0);
        result = 31 * result + (shippingBOList != null ? shippingBOList.hashCode() : 0);
        result = 31 * result + cartCosts.hashCode();
        result = 31 * result + cartDiscounts.hashCode();
        result = 31 * result + (validationAlerts != null ? validationAlerts.hashCode() : 0);
        temp = Double.doubleToLongBits(cartTotal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(cartEstimateTotal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(totalSavings);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(remainingCredits);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(subTotal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (cartId != null ? cartId.hashCode() : 0);
        temp = Double.doubleToLongBits(creditTotal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (globalUserId != null ? globalUserId.hashCode() : 0);
        result = 31 * result + (cartVoucher != null ? cartVoucher.hashCode() : 0);
        result = 31 * result + (hasInstallmentDetails ? 1 : 0);
        result = 31 * result + (installmentsNotAllowed ? 1 : 0);
        result = 31 * result + (shipToBillingOnly ? 1 : 0);
        result = 31 * result + (isOmsPromotionsDowntime ? 1 : 0);
        return result;
    }

    /**
     * True only when every field that equals compares matches a freshly built cart. For example, a
     * cartTotal of 0.01 or a single alert code makes it false.
     */
    public boolean isDefaultCart() {
        return equals(DEFAULT_CART_BO);
    }

    /**
     * Compares ignoring case, so "cvv_entry_required" also counts, unlike the contains checks.
     */
    public boolean hasCvvEntryRequired() {
        for (String alert : validationAlerts) {
            if ("CVV_ENTRY_REQUIRED".equalsIgnoreCase(alert)) return true;
        }
        return false;
    }

    public boolean hasDelinquentAccount() {
        return ReferenceCheckerHelper.isNotEmpty(validationAlerts) &&
                validationAlerts.contains("CUSTOMER_ACCOUNT_DELINQUENT");
    }

    /**
     * Exact-text match found by a linear search, with null as the miss value that isNotNull then
     * rejects.
     */
    public boolean hasBirthdayEntryRequired() {
        return ReferenceCheckerHelper.isNotNull(SearchUtils.findFirst(alert -> "BIRTHDAY_ENTRY_REQUIRED".equals(alert),
                validationAlerts, null));
    }

    /**
     * False when the caller's restriction flag is set or the cart may ship only to the billing
     * address.
     */
    public boolean isShippingAllowed(boolean hasShippingRestriction) {
        return !hasShippingRestriction && !shipToBillingOnly;
    }

    /**
     * Collects each line item's skn across all shipments into an ArraySet, so a skn that appears
     * in two shipments is returned once. Shipments with null or empty item lists are skipped.
     */
    public Set<String> getSkns() {
        Set<String> skns = new ArraySet<>();
        if (ReferenceCheckerHelper.isNotEmpty(shippingBOList)) {
            for (ShippingBO shippingBO : shippingBOList) {
                if (ReferenceCheckerHelper.isNotEmpty(shippingBO.items)) {
                    for (LineItemBO lineItemBO : shippingBO.items) {
                        skns.add(lineItemBO.skn);
                    }
                }
            }
        }
        return skns;
    }

    /**
     * Returns the first item, in shipment order, whose SKU matches ignoring case and whose
     * quantity is exactly qty. For example, "a1" with quantity 3 does not match skn "A1" with qty
     * 2. A miss returns null here, not LineItemBO.NULL.
     */
    public LineItemBO findLineItem(String skn, int qty) {
        if (ReferenceCheckerHelper.isNotEmpty(shippingBOList)) {
            for (ShippingBO shipping : shippingBOList) {
                for (LineItemBO lineItemBO : shipping.items) {
                    if (skn.equalsIgnoreCase(lineItemBO.getSku()) && lineItemBO.getQuantity() == qty) {
                        return lineItemBO;
                    }
                }
            }
        }

        return null;
    }

    public boolean isShippingListEmpty() {
        return ReferenceCheckerHelper.isNullOrEmpty(shippingBOList);
    }

    /**
     * A cart whose shipments all have empty item lists also counts as empty.
     */
    public boolean isEmpty() {
        return !anyLineItemMatches(lineItem -> true);
    }

    public boolean isOmsInventoryAllocated() {
        return validationAlerts.contains("OMS_INVENTORY_ALLOCATED");
    }

    //TODO crear un shippingBO.getShippingByLineItem o shipping.contains
    public String getShippingNameForSku(String sku) {
        // Returns the name of the first shipment holding the SKU, ignoring case, or "" when none
        // does.
        if (ReferenceCheckerHelper.isNotEmpty(shippingBOList)) {
            for (ShippingBO shippingBO : shippingBOList) {
                for (LineItemBO lineItemBO : shippingBO.items) {
                    if (sku.equalsIgnoreCase(lineItemBO.getSku())) return shippingBO.shippingName;
                }
            }
        }
        return "";
    }

    //GETTER
    public boolean isOmsPromotionsDowntime() {
        return isOmsPromotionsDowntime;
    }

    /**
     * Cash on delivery alone makes this true whatever else is listed. Otherwise the list must hold
     * exactly one method and it must be a credit card, so [credit card, PayPal] gives false.
     */
    public boolean hasSinglePaymentMethod() {
        if (ReferenceCheckerHelper.isNotNull(getCashOnDeliveryPaymentMethod())) {
            return true;
        }

        List<PaymentMethodBO> paymentMethods = getPaymentMethods();
        return 1 == paymentMethods.size() && paymentMethods.get(0).isCreditCard();
    }

    /**
     * Returns every shipment whose name equals the given one, ignoring case, in list order.
     */
    public List<ShippingBO> getShippingBOsByName(String shippingName) {
        return SearchUtils.filter(shippingBO -> shippingBO.shippingName.equalsIgnoreCase(shippingName), shippingBOList);
    }

    public boolean hasCashOnDeliveryPaymentMethod() {
        return ReferenceCheckerHelper.isNotNull(getCashOnDeliveryPaymentMethod());
    }

    public PaymentMethodBO getVoucherPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isVoucher, paymentMethods, null);
    }

    /**
     * Sums getUnitCount rather than getQuantity over every item of every shipment. Null or empty
     * item lists add nothing, and an empty cart gives 0.
     */
    public int getTotalQuantity() {
        int quantity = 0;
        if (ReferenceCheckerHelper.isNotEmpty(shippingBOList)) {
            for (int i = 0; i < shippingBOList.size(); i++) {
                List<LineItemBO> lineItems = shippingBOList.get(i).items;
                if (ReferenceCheckerHelper.isNotEmpty(lineItems)) {
                    for (LineItemBO item : lineItems) {
                        quantity += item.getUnitCount();
                    }
                }
            }
        }
        return quantity;
    }

    public void setOmsPromotionsDowntime(boolean promotionsDowntime) {
        isOmsPromotionsDowntime = promotionsDowntime;
    }

    public void setPromotionalSummaryItems(List<PromotionalSummaryItemBO> promotionalSummaryItems) {
        this.promotionalSummaryItems = promotionalSummaryItems;
    }

    /**
     * Returns "" when there is no shipping address or its addressLine has no text.
     */
    public String getShippingAddressLine() {
        if (ReferenceCheckerHelper.isNotNull(shippingAddress)
                && ReferenceCheckerHelper.hasText(shippingAddress.addressLine)) {
            return shippingAddress.addressLine;
        }
        return "";
    }

    @Override
    public String toString() {
        return "CartBO{" +
                "billingAddress=" + billingAddress +
                ", shippingAddress=" + shippingAddress +
                ", paymentMethods=" + paymentMethods +
                ", shippingBOList=" + shippingBOList +
                ", cartCosts=" + cartCosts +
                ", cartDiscounts=" + cartDiscounts +
                ", validationAlerts=" + validationAlerts +
                ", cartTotal=" + cartTotal +
                ", cartEstimateTotal=" + cartEstimateTotal +
                ", totalSavings=" + totalSavings +
                ", remainingCredits=" + remainingCredits +
                ", subTotal=" + subTotal +
                ", firstInstallment=" + firstInstallment +
                ", cartId='" + cartId + '\'' +
                ", cartType=" + cartType +
                ", creditTotal=" + creditTotal +
                ", emailAddress='" + emailAddress + '\'' +
                ", globalUserId='" + globalUserId + '\'' +
                ", cartVoucher=" + cartVoucher +
                ", hasInstallmentDetails=" + hasInstallmentDetails +
                ", installmentsNotAllowed=" + installmentsNotAllowed +
                ", shipToBillingOnly=" + shipToBillingOnly +
                ", promotionalSummaryItems=" + promotionalSummaryItems +
                ", isOmsPromotionsDowntime=" + isOmsPromotionsDowntime +
                '}';
    }

    public PaymentMethodBO getBankTransferPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isBankTransfer, paymentMethods, null);
    }

    public PaymentMethodBO getCashOnDeliveryPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isCashOnDelivery, paymentMethods, null);
    }

    public PaymentMethodBO getInstallmentPlanPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isInstallmentPlan, paymentMethods, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(billingAddress, flags);
        dest.writeParcelable(shippingAddress, flags);
        dest.writeTypedList(paymentMethods);
        dest.writeTypedList(shippingBOList);
        dest.writeDouble(cartTotal);
        dest.writeDouble(cartEstimateTotal);
        dest.writeDouble(totalSavings);
        dest.writeDouble(remainingCredits);
        dest.writeDouble(subTotal);
        dest.writeString(cartId);
        dest.writeParcelable(cartVoucher, flags);
        dest.writeByte((byte) (hasInstallmentDetails ? 1 : 0));
        dest.writeByte((byte) (installmentsNotAllowed ? 1 : 0));
        dest.writeByte((byte) (shipToBillingOnly ? 1 : 0));
        dest.writeTypedList(cartCosts);
        dest.writeTypedList(cartDiscounts);
        dest.writeDouble(firstInstallment);
        dest.writeInt(cartType.ordinal());
        dest.writeDouble(creditTotal);
        ParcelableUtils.writeNullableString(emailAddress, dest);
        ParcelableUtils.writeNullableString(globalUserId, dest);
        dest.writeByte((byte) (isOmsPromotionsDowntime ? 1 : 0));
    }

    public PaymentMethodBO getDirectDebitPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isDirectDebit, paymentMethods, null);
    }

    /**
     * Returns all gift-card methods rather than the first, because isCartTotalCovered sums their
     * balances.
     */
    public List<PaymentMethodBO> getGiftCardPaymentMethods() {
        return SearchUtils.filter(PaymentMethodBO::isGiftCard, paymentMethods);
    }

    /**
     * First method flagged as default, or null; isExpressCheckoutAvailable depends on this being
     * non-null.
     */
    public PaymentMethodBO getDefaultPaymentMethod() {
        return SearchUtils.findFirst(PaymentMethodBO::isDefault, paymentMethods, null);
    }
}
