// Stands in for the Criteo order-confirmation tag service, an ad service that is not rebuilt: each
// call sends nothing; the stand-in keeps the transaction ids of the tags it was asked to send.
package com.evtetra.criteo.api

class OrderConfirmationApi {
    val sentTransactionIds = mutableListOf<String>()

    fun orderReview(
        headers: Map<String, String>,
        partnerId: String,
        transactionId: String,
        currency: String,
        eventEngine: String,
        eventCaller: String,
        totalAmount: Double,
        shippingAmount: Double,
        taxAmount: Double,
        discountAmount: Double,
        customerId: String,
        orderItem: List<String>
    ): TagCall = TagCall { sentTransactionIds.add(transactionId) }

    fun interface TagCall {
        fun execute()
    }
}
