package app.checkout4;

import java.util.ArrayList;
import java.util.List;

import models.ShippingFormModel;
import product.ProductDetailItem;

/**
 * A shipping form's rows: name, street, second address line, zip, city, contact and email;
 * a row the form leaves out is null.
 */
public class SummaryModel {
    final ShippingFormModel nameRow;
    final ShippingFormModel streetRow;
    final ShippingFormModel address2Row;
    final ShippingFormModel zipRow;
    final ShippingFormModel cityRow;
    final ShippingFormModel contactRow;
    final ShippingFormModel emailRow;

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
        for (ShippingFormModel row : new ShippingFormModel[]{nameRow, streetRow, address2Row, zipRow, cityRow, contactRow, emailRow}) {
            if (row != null) {
                items.add(row);
            }
        }
        return items;
    }
}
