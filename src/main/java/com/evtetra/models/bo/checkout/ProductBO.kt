package com.evtetra.models.bo.checkout

/**
 * A product of the cart or the saved items, with its available-to-sell indicator.
 */
data class ProductBO(
    val availableToSellIndicator: String? = null,
    @JvmField val id: String = ""
)
