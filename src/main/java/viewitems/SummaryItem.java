/*
 * A checkout summary row, built through its nested Builder and registered under a fixed module
 * identifier passed to ProductDetailItem. Fields left unset on the builder keep Java defaults, so
 * id and titleRes are 0 and expandable and visible are false. toItem returns this same instance,
 * typed as the base item.
 */
package viewitems;

import product.ProductDetailItem;

/**
 * The order summary row of the checkout list.
 */
public class SummaryItem extends ProductDetailItem {
    public final int id;
    public final int titleRes;
    public final boolean expandable;
    public final boolean visible;

    private SummaryItem(Builder builder) {
        super("CHECKOUT_SUMMARY_ITEM_MODULE_IDENTIFIER");
        this.id = builder.id;
        this.titleRes = builder.titleRes;
        this.expandable = builder.expandable;
        this.visible = builder.visible;
    }

    public ProductDetailItem toItem() {
        return this;
    }

    public static class Builder {
        private int id;
        private int titleRes;
        private boolean expandable;
        private boolean visible;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setExpandable(boolean expandable) {
            this.expandable = expandable;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Each build copies the builder's current values, so one builder can produce several items
         * that later setter calls do not change.
         */
        public SummaryItem build() {
            return new SummaryItem(this);
        }
    }
}
