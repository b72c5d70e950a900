package pricedisplay

/**
 * The colors of a sale price and its price code, and the sale's end time as text.
 */
data class PriceBadge(val salePriceColor: Int, val priceCodeColor: Int, val endTime: String)
