/*
 * Holds a product's prices for display as an immutable value: the constructor stores each of its
 * sixteen arguments as given, and every getter returns a field without change. Prices come as
 * low/high pairs for the base and the special price, with their codes and currency beside them.
 * hasPromo is the one derived answer, and the nested PriceDetails carries a quantity price whose
 * parts are boxed, so any of them can be absent.
 */
package prices;

import java.util.Date;

/**
 * A product's prices as the price module shows them: the base (regular) and special price ranges,
 * the price codes, promo, offer and discount texts, and the quantity price details.
 */
public class PriceModel {

    /**
     * Low end of the base price range, paired with basePriceHigh; being primitive, a number must
     * always be given, unlike the boxed amounts of PriceDetails.
     */
    private final double basePrice;
    private final double basePriceHigh;
    /**
     * The special price range, held the same way as the base range and read through
     * getSpecialPrice and getSpecialPriceHigh.
     */
    private final double specialPrice;
    private final double specialPriceHigh;
    private final String currencyCode;
    private final String priceCode;
    private final String specialPriceCode;
    private final String promoCode;
    private final boolean compact;
    private final boolean fixedPrice;
    private final boolean singleVariantPrice;
    private final Date saleEndDate;
    private final String offerEndDetails;
    private final String discountText;
    private final String shippingDiscountText;
    private final PriceDetails priceDetails;

    /**
     * Stores each argument as passed with no check, so null strings, a null date or null details
     * stay null and show up only through their getters.
     */
    public PriceModel(double basePrice, double basePriceHigh, double specialPrice, double specialPriceHigh,
            String currencyCode, String priceCode, String specialPriceCode, String promoCode, boolean compact,
            boolean fixedPrice, boolean singleVariantPrice, Date saleEndDate, String offerEndDetails,
            String discountText, String shippingDiscountText, PriceDetails priceDetails) {
        this.basePrice = basePrice;
        this.basePriceHigh = basePriceHigh;
        this.specialPrice = specialPrice;
        this.specialPriceHigh = specialPriceHigh;
        this.currencyCode = currencyCode;
        this.priceCode = priceCode;
        this.specialPriceCode = specialPriceCode;
        this.promoCode = promoCode;
        this.compact = compact;
        this.fixedPrice = fixedPrice;
        this.singleVariantPrice = singleVariantPrice;
        this.saleEndDate = saleEndDate;
        this.offerEndDetails = offerEndDetails;
        this.discountText = discountText;
        this.shippingDiscountText = shippingDiscountText;
        this.priceDetails = priceDetails;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getBasePriceHigh() {
        return basePriceHigh;
    }

    /**
     * The regular price is the base price.
     */
    public double getRegularPrice() {
        // Reads the same field as getBasePrice, so the two always agree and a change to how
        // basePrice is set changes both.
        return basePrice;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public double getSpecialPriceHigh() {
        return specialPriceHigh;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getSpecialPriceCode() {
        return specialPriceCode;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public boolean hasPromo() {
        // True only for a non-null, non-empty promo code: null gives false and so does an empty
        // string, so callers can test here instead of null-checking getPromoCode.
        return promoCode != null && !promoCode.isEmpty();
    }

    public boolean isCompact() {
        return compact;
    }

    public boolean hasFixedPrice() {
        return fixedPrice;
    }

    public boolean hasSingleVariantPrice() {
        return singleVariantPrice;
    }

    public Date getSaleEndDate() {
        return saleEndDate;
    }

    public String getOfferEndDetails() {
        return offerEndDetails;
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getShippingDiscountText() {
        return shippingDiscountText;
    }

    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    /**
     * A quantity price: its label, the quantity it is for, and its low and high amount.
     */
    public static class PriceDetails {

        private final String label;
        /**
         * Quantity and both amounts are boxed, so each may be null; a caller unboxing one into int
         * or double must check first or a NullPointerException follows.
         */
        private final Integer quantity;
        private final Double low;
        private final Double high;

        public PriceDetails(String label, Integer quantity, Double low, Double high) {
            this.label = label;
            this.quantity = quantity;
            this.low = low;
            this.high = high;
        }

        public String getLabel() {
            return label;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Double getLow() {
            return low;
        }

        public Double getHigh() {
            return high;
        }
    }
}
