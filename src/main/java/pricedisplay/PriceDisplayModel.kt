package pricedisplay

/**
 * What the product page's price block shows: prices, promo text, whether the price is single,
 * and the review rating beside it.
 */
data class PriceDisplayModel(
    val price: String = "",
    val basePrice: String = "",
    val promoMessage: String = "",
    val priceText: String = "",
    val basePriceText: String = "",
    val isSinglePrice: Boolean = false,
    val averageRating: Float = 0f,
    val reviewCount: Int = 0,
    val showPriceBlock: Boolean = false
)
