package zn

import com.evtetra.models.bo.authentication.UserAttributesBO

/**
 * Builds the analytics model of a page event: the event name, the customer number and the user
 * attributes sent with it.
 */
class ProductCache {
    private var event: String = ""
    private var customerNumber: String? = null
    private var userAttributes: UserAttributesBO = UserAttributesBO.EMPTY

    fun setEvent(event: String) = apply { this.event = event }

    fun setCustomerNumber(customerNumber: String?) = apply { this.customerNumber = customerNumber }

    fun setUserAttributes(userAttributes: UserAttributesBO) = apply { this.userAttributes = userAttributes }

    fun build() = Model(event, customerNumber, userAttributes)

    data class Model(val event: String, val customerNumber: String?, val userAttributes: UserAttributesBO)
}
