/*
 * Implements ShippingAddressAction for editing and holds the given
 * AddressResultWithShutterDataSource.
 */
package app.shippingaddress

import checkout.AddressResultWithShutterDataSource
import app.checkout4.ShippingAddressAction

class EditShippingAddressInteractor(
    private val editShippingAddressDataSource: AddressResultWithShutterDataSource
) : ShippingAddressAction {
}
