/*
 * Signals that inventory reservation is required, with the message fixed to
 * INVENTORY_RESERVATION_REQUIRED and the reservation details held privately.
 */
package checkout.errors

import com.evtetra.models.bo.checkout.OmsInventoryReservationExceptionsBo

data class OmsInventoryReservationException(private val error: OmsInventoryReservationExceptionsBo) :
    RuntimeException("INVENTORY_RESERVATION_REQUIRED") {
    companion object {
        /**
         * Status code paired with this exception, reachable without an instance.
         */
        const val STATUS_CODE = 8
        /**
         * Private instance built with an empty reservation list.
         */
        private val DEFAULT_INSTANCE = OmsInventoryReservationException(OmsInventoryReservationExceptionsBo(emptyList()))
    }
}
