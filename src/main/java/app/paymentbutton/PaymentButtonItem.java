/*
 * Builds an immutable checkout module, under the payment options button identifier, that holds the
 * cart, title, button text and display flags. Values are set through chained Builder calls, each
 * returning the same builder, and build() copies all of them into the item's final fields. Flags
 * left unset keep the builder's defaults: the divider, icon, header and whole-item flags start
 * true, while title visibility and styling start false.
 */
package app.paymentbutton;

import com.evtetra.models.bo.checkout.CartBO;

import product.ProductDetailItem;

/**
 * The payment options button of the cart, with its title and what of it shows.
 */
public class PaymentButtonItem extends ProductDetailItem {
    public final CartBO cart;
    public final String title;
    public final boolean titleVisible;
    public final String buttonText;
    public final boolean dividerVisible;
    public final boolean iconVisible;
    public final boolean headerVisible;
    public final boolean visible;
    public final boolean styled;

    /**
     * Private, so items come only from Builder.build(); every instance gets the same module
     * identifier.
     */
    private PaymentButtonItem(Builder builder) {
        super("CHECKOUT_PAYMENT_OPTIONS_BUTTON_MODULE_IDENTIFIER");
        this.cart = builder.cart;
        this.title = builder.title;
        this.titleVisible = builder.titleVisible;
        this.buttonText = builder.buttonText;
        this.dividerVisible = builder.dividerVisible;
        this.iconVisible = builder.iconVisible;
        this.headerVisible = builder.headerVisible;
        this.visible = builder.visible;
        this.styled = builder.styled;
    }

    public static class Builder {
        private CartBO cart;
        private String title;
        private boolean titleVisible;
        private String buttonText;
        /**
         * These four start true, so a builder left untouched gives a visible item with divider,
         * icon and header shown.
         */
        private boolean dividerVisible = true;
        private boolean iconVisible = true;
        private boolean headerVisible = true;
        private boolean visible = true;
        private boolean styled;

        public Builder cart(CartBO cart) {
            this.cart = cart;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder buttonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder dividerVisible(boolean dividerVisible) {
            this.dividerVisible = dividerVisible;
            return this;
        }

        public Builder iconVisible(boolean iconVisible) {
            this.iconVisible = iconVisible;
            return this;
        }

        /**
         * The only builder call that touches the header flag, so once it is called no later call
         * turns the header back on.
         */
        public Builder hideHeader() {
            this.headerVisible = false;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Shows the button in the cart's own style.
         */
        public Builder applyStyle() {
            this.styled = true;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values; later setter calls don't
         * change items already built.
         */
        public PaymentButtonItem build() {
            return new PaymentButtonItem(this);
        }
    }
}
