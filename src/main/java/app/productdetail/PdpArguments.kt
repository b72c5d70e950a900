package app.productdetail

/**
 * What a product detail page was opened with, as ProductDetailArgumentsParser reads it from the
 * page's arguments.
 */
data class PdpArguments(
    val productNumber: String,
    val isIoa: Boolean,
    val isOnAir: Boolean,
    val isTsv: Boolean,
    val strHeadline: String?,
    val shoppingCategory: String?,
    val originalSearchTerm: String,
    val referringProduct: String,
    val recommendationZone: String,
    val recommendationPosition: String,
    val pdpLandingSource: String?,
    val quantity: Int
) {

    /** True when the page was opened from a shopping category. */
    fun isFromCategory(): Boolean = !shoppingCategory.isNullOrEmpty()
}
