package app.orderconfirmation

/**
 * A placed order as the order-review tag reports it: its totals and its items.
 */
data class OrderConfirmationModel(
    val orderId: String,
    val currency: String,
    val total: Double,
    val shipping: Double,
    val tax: Double,
    val discount: Double,
    val customerId: String,
    val items: Items
) {
    /**
     * One entry for each line of the order.
     */
    data class Items(val orderItem: List<String>)
}
