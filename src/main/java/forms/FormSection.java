/*
 * Immutable form section made through its Builder. build copies the builder's current values into
 * final fields, so one builder can make several sections, and later changes don't alter sections
 * already built. Every section carries the form-section identifier that it passes to its
 * superclass.
 */
package forms;

import product.ProductDetailItem;

/**
 * A titled section of a checkout form, which the user can open, close or dismiss.
 */
public class FormSection extends ProductDetailItem {
    public final int id;
    public final int title;
    public final boolean dismissible;
    public final boolean open;
    public final boolean sticky;
    public final boolean scrollable;

    /**
     * Package-private, so code in the forms package can also build a section straight from a
     * Builder. Elsewhere, Builder.build is the only way in.
     */
    FormSection(Builder builder) {
        super("CHECKOUT_FORM_SECTION_MODULE_IDENTIFIER");
        this.id = builder.id;
        this.title = builder.title;
        this.dismissible = builder.dismissible;
        this.open = builder.open;
        this.sticky = builder.sticky;
        this.scrollable = builder.scrollable;
    }

    public static class Builder {
        private int id;
        private int title;
        private boolean dismissible;
        private boolean open;
        private boolean sticky;
        /**
         * The only default that isn't Java's own: scrollable starts true, while id and title start
         * at 0 and the other flags start false.
         */
        private boolean scrollable = true;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder dismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder open(boolean open) {
            this.open = open;
            return this;
        }

        public Builder sticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public Builder scrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public FormSection build() {
            return new FormSection(this);
        }
    }
}
