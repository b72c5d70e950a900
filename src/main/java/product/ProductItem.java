/*
 * Describes one item of a product by its color and size codes, its prices and when and whether it
 * can be had, all fixed at construction. matches is the one piece of logic: it lets a caller
 * filter items by chosen options, with a null option meaning any. ItemPrices and PriceValue hold
 * their amounts as boxed Doubles, so each may be absent.
 */
package product;

import java.util.Date;

/**
 * One item (SKU) of a product: its color and size codes, prices and availability.
 */
public class ProductItem {

    private final String colorCode;
    private final String sizeCode;
    private final ItemPrices itemPrices;
    private final AvailabilityStatus availabilityStatus;
    private final Date availabilityDate;
    private final DeliveryDateRange deliveryDateRange;

    public ProductItem(String colorCode, String sizeCode, ItemPrices itemPrices, AvailabilityStatus availabilityStatus,
            Date availabilityDate, DeliveryDateRange deliveryDateRange) {
        this.colorCode = colorCode;
        this.sizeCode = sizeCode;
        this.itemPrices = itemPrices;
        this.availabilityStatus = availabilityStatus;
        this.availabilityDate = availabilityDate;
        this.deliveryDateRange = deliveryDateRange;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public ItemPrices getItemPrices() {
        return itemPrices;
    }

    public AvailabilityStatus getAvailabilityStatus() {
        return availabilityStatus;
    }

    public Date getAvailabilityDate() {
        return availabilityDate;
    }

    public DeliveryDateRange getDeliveryDateRange() {
        return deliveryDateRange;
    }

    /**
     * An item matches an option left null, or one equal to its own code.
     */
    public boolean matches(String primaryOption, String secondaryOption) {
        // Each side is true when its option is null or equals the item's code; e.g. primary "RED"
        // with secondary null matches every item whose colorCode is "RED", whatever its size.
        // equals is called on the option, so a null colorCode simply fails to match a non-null
        // option without raising an error.
        return (primaryOption == null || primaryOption.equals(colorCode))
                && (secondaryOption == null || secondaryOption.equals(sizeCode));
    }

    /**
     * An item's prices; any may be missing.
     */
    public static class ItemPrices {

        private final Double minPrice;
        private final Double maxPrice;
        private final Double discountPrice;
        private final PriceValue bulkPrice;
        private final PriceValue fixedPrice;

        /**
         * Stores the five prices as given; any of them, and the value inside bulkPrice or
         * fixedPrice, may be null, so readers must check at both levels.
         */
        public ItemPrices(Double minPrice, Double maxPrice, Double discountPrice, PriceValue bulkPrice, PriceValue fixedPrice) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.discountPrice = discountPrice;
            this.bulkPrice = bulkPrice;
            this.fixedPrice = fixedPrice;
        }

        public Double getMinPrice() {
            return minPrice;
        }

        public Double getMaxPrice() {
            return maxPrice;
        }

        public Double getDiscountPrice() {
            return discountPrice;
        }

        public PriceValue getBulkPrice() {
            return bulkPrice;
        }

        public PriceValue getFixedPrice() {
            return fixedPrice;
        }
    }

    /**
     * A price given as an amount.
     */
    public static class PriceValue {

        private final Double value;

        public PriceValue(Double value) {
            this.value = value;
        }

        /**
         * May return null, so unboxing it to double without a check throws.
         */
        public Double getValue() {
            return value;
        }
    }
}
