package app.product.list

/**
 * A product as a product list row shows it.
 */
data class Product(
    val title: String,
    val price: String?,
    val brand: String? = null,
    val brandColor: Int = -1,
    val subtitle: String? = null,
    val label: String? = null,
    val description: String? = null,
    val badge: String? = null,
    val rating: Float = 0f,
    val reviewCount: Int = 0,
    val ratingCount: Int = 0,
    val isSoldOut: Boolean = false,
    val imageUrl: String? = null
)
