/*
 * Internal inventory reservation failure carrying only a message; data-class equality compares
 * that message.
 */
package checkout.errors

data class OmsInventoryReservationInternalErrorException(override val message: String) : RuntimeException()
