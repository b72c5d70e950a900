package app.tracking.model

/**
 * The product a user viewed, as the analytics trackers report it.
 */
data class ProductViewModel(
    val productNumber: String?,
    val name: String?,
    val price: String?,
    val qvcId: String?,
    val brandId: String?,
    val categoryId: String?,
)
