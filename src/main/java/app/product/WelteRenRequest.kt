package app.product

/**
 * The product an Adobe Target (WelteRen) PDP experiment is fetched and reported for.
 */
data class WelteRenRequest(
    val brand: String?,
    val mediaId: String?,
    val category: String?
)
