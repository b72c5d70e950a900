package com.evtetra.models.bo.checkout

/**
 * One sellable item (variant) of a cart product; ats is its available-to-sell code.
 */
data class ItemBo(
    val ats: String? = null
)
