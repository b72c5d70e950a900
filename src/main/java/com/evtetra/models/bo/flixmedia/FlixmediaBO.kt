package com.evtetra.models.bo.flixmedia

/**
 * What the Flixmedia rich-content player needs for a product: the product, language and
 * distributor, and the product's Flixmedia id.
 */
data class FlixmediaBO(
    val productId: String?,
    val languageId: String?,
    val distributorId: Int?,
    val flixmediaId: String? = null,
) {
    companion object {
        @JvmStatic
        fun empty(): FlixmediaBO = FlixmediaBO(null, null, null)
    }
}
