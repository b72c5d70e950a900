package app.checkout4;

import java.util.ArrayList;
import java.util.List;

import forms.FormField;
import models.ShippingFormModel;

/**
 * Lays out the checkout's forms: newShippingForm() starts a shipping address form whose parts
 * are picked one by one.
 */
public class OptionItemData {

    public ShippingForm newShippingForm() {
        return new ShippingForm();
    }

    /**
     * The checkout's own address form: the shipping form with an email row under the contact.
     */
    public ShippingForm newCheckoutForm() {
        ShippingForm form = new ShippingForm();
        form.checkout = true;
        return form;
    }

    /**
     * The name row asks for title, first and last name; the address rows for street, second line,
     * zip and city; the contact row for the phone. A form that is not editable shows its values
     * read-only.
     */
    public static class ShippingForm {
        private boolean name;
        private boolean address;
        private boolean contact;
        private boolean editable = true;
        private boolean checkout;

        public ShippingForm withName() {
            name = true;
            return this;
        }

        public ShippingForm withAddress() {
            address = true;
            return this;
        }

        public ShippingForm withContact() {
            contact = true;
            return this;
        }

        public ShippingForm editable(boolean editable) {
            this.editable = editable;
            return this;
        }

        private ShippingFormModel row(String rowId, String... keys) {
            List<FormField> fields = new ArrayList<>();
            for (String key : keys) {
                FormField field = new FormField();
                field.searchIdentifier = key;
                field.editable = editable;
                fields.add(field);
            }
            return new ShippingFormModel(rowId, fields);
        }

        public SummaryModel build() {
            ShippingFormModel nameRow = name ? row("SHIPPING_NAME_ROW", "SHIPPING_TITLE", "SHIPPING_FIRSTNAME", "SHIPPING_LASTNAME") : null;
            if (nameRow != null) {
                for (FormField field : nameRow.fields) {
                    field.required = true;
                }
            }
            return new SummaryModel(nameRow,
                    address ? row("SHIPPING_STREET_ROW", "SHIPPING_STREET_NAME") : null,
                    address ? row("SHIPPING_ADDRESS2_ROW", "SHIPPING_ADDRESS2") : null,
                    address ? row("SHIPPING_ZIP_ROW", "SHIPPING_ZIP") : null,
                    address ? row("SHIPPING_CITY_ROW", "SHIPPING_CITY") : null,
                    contact ? row("SHIPPING_CONTACT_ROW", "SHIPPING_PHONE") : null,
                    checkout && contact ? row("SHIPPING_EMAIL_ROW", "EMAIL") : null);
        }
    }
}
