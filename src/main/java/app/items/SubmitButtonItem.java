/*
 * Describes one submit-button row of the checkout list. The nested Builder gathers settings
 * through chained calls, and build() hands them to the private constructor, which copies them into
 * final fields. Only pinned stays mutable, and applyParameter sets it from an A/B test parameter.
 */
package app.items;

import app.placement.PlacementType;
import com.evtetra.common.abtest.AbTestable;

import product.ProductDetailItem;

/**
 * A submit button: its id, text and look, and whether it shows and takes clicks.
 */
public class SubmitButtonItem extends ProductDetailItem implements AbTestable {
    public final int buttonId;
    public final int textRes;
    public final boolean outlined;
    public final int backgroundColor;
    public final int textColor;
    public final boolean visible;
    public final boolean clickable;
    public final boolean enabled;
    public final boolean fullWidth;
    public final PlacementType placement;

    /**
     * Whether the cart's checkout buttons stay pinned, as the running A/B test says.
     */
    public boolean pinned = true;

    /**
     * Private, so an item comes only from Builder.build(). Each builder value is copied once, so
     * later builder changes do not reach an item already built.
     */
    private SubmitButtonItem(Builder builder) {
        super("CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER");
        this.buttonId = builder.id;
        this.textRes = builder.textRes;
        this.outlined = builder.outlined;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
        this.visible = builder.visible;
        this.clickable = builder.clickable;
        this.enabled = builder.enabled;
        this.fullWidth = builder.fullWidth;
        this.placement = builder.placement;
    }

    public static class Builder {
        private int id;
        private int textRes;
        private boolean outlined;
        private int backgroundColor;
        private int textColor;
        /**
         * visible, clickable and enabled start true, so a builder that never calls their setters
         * yields a shown, clickable, enabled button. The other fields start at 0, false or null.
         */
        private boolean visible = true;
        private boolean clickable = true;
        private boolean enabled = true;
        private boolean fullWidth;
        private PlacementType placement;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder text(int textRes) {
            this.textRes = textRes;
            return this;
        }

        /**
         * outlined can only be turned on, never back off.
         */
        public Builder outlined() {
            this.outlined = true;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder fullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder placement(PlacementType placement) {
            this.placement = placement;
            return this;
        }

        /**
         * Each call makes a new item from the current values, so one builder can build several
         * buttons that differ only in the setters called between builds.
         */
        public SubmitButtonItem build() {
            return new SubmitButtonItem(this);
        }
    }

    @Override
    public void applyParameter(AbTestParameter parameter) {
        // The constant is compared first, so a null key leaves pinned as it is; any other key is
        // ignored too.
        if ("isCartCheckoutButtonsPinned".equals(parameter.key)) {
            pinned = parameter.value;
        }
    }
}
