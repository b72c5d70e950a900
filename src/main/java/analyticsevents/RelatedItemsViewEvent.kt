package analyticsevents

/**
 * A related-items carousel seen on a product page: the products shown and the product whose page
 * shows them.
 */
data class RelatedItemsViewEvent(
    val referrerPdpId: String,
    val modulePoolTypeID: String,
    val productNames: List<String>,
    val productFilterInfo: String,
    val productNumber: String,
    val productDescription: String
)
