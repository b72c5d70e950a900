package com.evtetra.models.bo.checkout

/**
 * The cart lines whose stock could not be reserved when the order was submitted.
 */
data class OmsInventoryReservationExceptionsBo(val lineItemIds: List<String>)
