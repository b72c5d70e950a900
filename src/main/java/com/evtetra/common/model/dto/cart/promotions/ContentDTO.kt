/*
 * A label and URL pair; both default to null, so either may be missing.
 */
package com.evtetra.common.model.dto.cart.promotions

data class ContentDTO(
    val label: String? = null,
    val url: String? = null
)
