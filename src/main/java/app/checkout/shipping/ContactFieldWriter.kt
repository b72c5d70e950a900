/*
 * Contract for copying a picked contact's fields into the shipping address form held by the data
 * source.
 */
package app.checkout.shipping

import com.evtetra.common.utils.ContactBuilderHelper
import app.checkout4.AddShippingAddressDataSource

interface ContactFieldWriter {
    fun write(contact: ContactBuilderHelper.Contact, dataSource: AddShippingAddressDataSource)
}
