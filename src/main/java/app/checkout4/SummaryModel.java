/*
 * A SummaryModel is built in one of two shapes. OptionItemData.ShippingForm.build() fills the
 * seven rows, and CheckoutPage.build() fills the sections and ids. The other half is left empty,
 * so getItems() can treat both shapes alike.
 */
package app.checkout4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import models.ShippingFormModel;
import product.ProductDetailItem;

/**
 * A shipping form's rows: name, street, second address line, zip, city, contact and email;
 * a row the form leaves out is null. A checkout page summary holds sections instead, with their
 * ids.
 */
public class SummaryModel {
    final ShippingFormModel nameRow;
    final ShippingFormModel streetRow;
    final ShippingFormModel address2Row;
    final ShippingFormModel zipRow;
    final ShippingFormModel cityRow;
    final ShippingFormModel contactRow;
    final ShippingFormModel emailRow;
    final List<ProductDetailItem> sections;
    final Set<Integer> ids;

    /**
     * The row constructor: any row may be null. Sections and ids are set to empty collections
     * rather than null, so getIds() and getItems() never see null here.
     */
    SummaryModel(ShippingFormModel nameRow, ShippingFormModel streetRow, ShippingFormModel address2Row,
                 ShippingFormModel zipRow, ShippingFormModel cityRow, ShippingFormModel contactRow,
                 ShippingFormModel emailRow) {
        this.nameRow = nameRow;
        this.streetRow = streetRow;
        this.address2Row = address2Row;
        this.zipRow = zipRow;
        this.cityRow = cityRow;
        this.contactRow = contactRow;
        this.emailRow = emailRow;
        this.sections = Collections.emptyList();
        this.ids = Collections.emptySet();
    }

    /**
     * The section constructor: all seven rows are null, so getItems() yields just the sections.
     * The list and set are kept as passed.
     */
    SummaryModel(List<ProductDetailItem> sections, Set<Integer> ids) {
        this.nameRow = null;
        this.streetRow = null;
        this.address2Row = null;
        this.zipRow = null;
        this.cityRow = null;
        this.contactRow = null;
        this.emailRow = null;
        this.sections = sections;
        this.ids = ids;
    }

    public Set<Integer> getIds() {
        return ids;
    }

    public ShippingFormModel getNameRow() {
        return nameRow;
    }

    /**
     * These forms have no company row.
     */
    public ShippingFormModel getCompanyRow() {
        return null;
    }

    public ShippingFormModel getStreetRow() {
        return streetRow;
    }

    public ShippingFormModel getAddress2Row() {
        return address2Row;
    }

    public ShippingFormModel getZipRow() {
        return zipRow;
    }

    public ShippingFormModel getCityRow() {
        return cityRow;
    }

    /**
     * The phone getter returns contactRow, the row OptionItemData builds from the SHIPPING_PHONE
     * field.
     */
    public ShippingFormModel getPhoneRow() {
        return contactRow;
    }

    public ShippingFormModel getEmailRow() {
        return emailRow;
    }

    /**
     * The rows the form has, in the order they show.
     */
    public List<ProductDetailItem> getItems() {
        List<ProductDetailItem> items = new ArrayList<>();
        // Null rows are skipped, so a form with only the name and contact rows yields a two-item
        // list in that order.
        for (ShippingFormModel row : new ShippingFormModel[]{nameRow, streetRow, address2Row, zipRow, cityRow, contactRow, emailRow}) {
            if (row != null) {
                items.add(row);
            }
        }
        // Sections come after the rows; one of the two groups is always empty, since each
        // constructor fills only one of them.
        items.addAll(sections);
        return items;
    }
}
