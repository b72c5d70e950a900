package app.orderreviewmodel

/**
 * The easy-payments line of an order review item: its text, and the colour resource it shows in.
 */
class DateFormats(
    val paymentsText: String?,
    val paymentsTextColor: Int
)
