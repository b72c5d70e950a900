package analyticsevents

/**
 * A tap on a recommended product: the campaign it came from, its number and its place in the list.
 */
data class ProductClickEvent(
    val campaignId: String,
    val shortenId: String,
    val number: String,
    val relatedItemIndex: Int
)
