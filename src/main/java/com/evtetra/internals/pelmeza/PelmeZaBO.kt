package com.evtetra.internals.pelmeza

/**
 * A speed-buy request for one product: what is bought, in which colour and size, and where the
 * request came from. ALL stands for no particular item.
 */
data class PelmeZaBO(
    @JvmField val id: String? = null,
    @JvmField val color: String? = null,
    @JvmField val size: String? = null,
    @JvmField val shoppingCategory: String? = null,
    @JvmField val requestType: String? = null,
    @JvmField val productNumber: String? = null,
    @JvmField val searchTerm: String? = null,
    @JvmField val referringItem: String? = null,
    @JvmField val brandName: String? = null,
    @JvmField val contractId: String? = null,
    @JvmField val statusCode: String? = null,
    @JvmField val productDescription: String? = null
) {
    companion object {
        @JvmField
        val ALL = PelmeZaBO(id = "ALL")
    }
}
