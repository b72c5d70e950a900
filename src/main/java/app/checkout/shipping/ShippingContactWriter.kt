/*
 * Fills the add-shipping-address form from a contact. First and last name go into the shipping
 * form model, the zip code into the zip form model, and the street into the street item. Each
 * target is skipped when its model is null, so a partly built form gets only the fields it has.
 */
package app.checkout.shipping

import com.evtetra.common.utils.ContactBuilderHelper
import app.checkout4.AddShippingAddressDataSource
import models.ShippingFormModel

class ShippingContactWriter : ContactFieldWriter {
    override fun write(
        contact: ContactBuilderHelper.Contact,
        dataSource: AddShippingAddressDataSource
    ) {
        val shippingFormModel = dataSource.shippingFormModel
        if (shippingFormModel != null) {
            shippingFormModel.findField("SHIPPING_FIRSTNAME").value = contact.givenName
            shippingFormModel.findField("SHIPPING_LASTNAME").value = contact.familyName
        }
        val zipFormModel = dataSource.zipFormModel
        if (zipFormModel != null) {
            zipFormModel.findField("SHIPPING_ZIP").value = contact.zipcode
        }
        // The street is written only when the street item really is a ShippingFormModel. Otherwise
        // the safe cast yields null and the street is left untouched.
        val streetModel = dataSource.streetFormItem as? ShippingFormModel
        if (streetModel != null) {
            val streetField = streetModel.findField("SHIPPING_STREET_NAME")
            if (streetField != null) {
                streetField.value = contact.street
            }
        }
    }
}
