/*
 * Implements ShippingAddressAction for adding an address and holds the given
 * AddShippingAddressDataSource.
 */
package app.shippingaddress

import app.checkout4.AddShippingAddressDataSource
import app.checkout4.ShippingAddressAction

class AddShippingAddressInteractor(
    private val addShippingAddressDataSource: AddShippingAddressDataSource
) : ShippingAddressAction {
}
