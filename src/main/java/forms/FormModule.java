/*
 * Immutable submit module built through its Builder. The builder's setters fill private fields,
 * and build copies them into the module's final fields, so later changes to the builder don't
 * reach modules already built. Every module carries the submit-button identifier that it passes to
 * its superclass.
 */
package forms;

import product.ProductDetailItem;

/**
 * The submit module of a checkout form: its id, title and how it shows.
 */
public class FormModule extends ProductDetailItem {
    public final int id;
    public final int titleRes;
    public final boolean enabled;
    public final boolean hidePrices;
    public final boolean compact;
    public final boolean sticky;

    /**
     * Private, so Builder.build is the only way to make one.
     */
    private FormModule(Builder builder) {
        super("CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER");
        this.id = builder.id;
        this.titleRes = builder.titleRes;
        this.enabled = builder.enabled;
        this.hidePrices = builder.hidePrices;
        this.compact = builder.compact;
        this.sticky = builder.sticky;
    }

    public static class Builder {
        /**
         * Builder fields that are never set keep Java defaults: id and titleRes are 0, and every
         * flag is false.
         */
        private int id;
        private int titleRes;
        private boolean enabled;
        private boolean hidePrices;
        private boolean compact;
        private boolean sticky;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setHidePrices(boolean hidePrices) {
            this.hidePrices = hidePrices;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        /**
         * Unlike the other setters, this takes no argument. Once it is called, compact stays true
         * for this builder.
         */
        public Builder compact() {
            this.compact = true;
            return this;
        }

        public FormModule build() {
            return new FormModule(this);
        }
    }
}
