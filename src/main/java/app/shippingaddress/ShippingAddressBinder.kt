/*
 * Fills a shipping-address layout from the module view's address model. It sets both street lines,
 * a full name, and a city line whose zip passes through ZipCodeFormatter.
 */
package app.shippingaddress

import addressmodule.ShippingAddressItemModuleView
import app.common.ViewBinder
import com.evtetra.views.shippingaddress.customviews.ShippingAddressLayout
import utils.ZipCodeFormatter

class ShippingAddressBinder(
    private val zipCodeFormatter: ZipCodeFormatter
) : ViewBinder<ShippingAddressLayout, ShippingAddressItemModuleView> {
    override fun bind(layout: ShippingAddressLayout, shippingAddressItemModuleView: ShippingAddressItemModuleView) {
        val model = shippingAddressItemModuleView.getShippingAddressModel()
        layout.run {
            setAddress1Field(model.address.address1)
            setAddress2Field(model.address.address2)
            // First and last name are joined with one space; for example, "A" and "B" give "A B".
            setUserName("${model.address.firstName} ${model.address.lastName}")
            // The city line is built as "city, state zip", with the zip formatted first.
            setCityAddress("${model.address.city}, ${model.address.state} ${zipCodeFormatter.format(model.address.zip)}")
        }
    }
}
