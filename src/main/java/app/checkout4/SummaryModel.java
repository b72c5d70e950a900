package app.checkout4;

import java.util.ArrayList;
import java.util.List;

import models.ShippingFormModel;
import product.ProductDetailItem;

/**
 * A shipping form's rows: name, street, second address line, zip, city and contact; a row the form
 * leaves out is null.
 */
public class SummaryModel {
    final ShippingFormModel nameRow;
    final ShippingFormModel streetRow;
    final ShippingFormModel address2Row;
    final ShippingFormModel zipRow;
    final ShippingFormModel cityRow;
    final ShippingFormModel contactRow;

    SummaryModel(ShippingFormModel nameRow, ShippingFormModel streetRow, ShippingFormModel address2Row,
                 ShippingFormModel zipRow, ShippingFormModel cityRow, ShippingFormModel contactRow) {
        this.nameRow = nameRow;
        this.streetRow = streetRow;
        this.address2Row = address2Row;
        this.zipRow = zipRow;
        this.cityRow = cityRow;
        this.contactRow = contactRow;
    }

    public ShippingFormModel getNameRow() {
        return nameRow;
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
     * The rows the form has, in the order they show.
     */
    public List<ProductDetailItem> getItems() {
        List<ProductDetailItem> items = new ArrayList<>();
        for (ShippingFormModel row : new ShippingFormModel[]{nameRow, streetRow, address2Row, zipRow, cityRow, contactRow}) {
            if (row != null) {
                items.add(row);
            }
        }
        return items;
    }
}
