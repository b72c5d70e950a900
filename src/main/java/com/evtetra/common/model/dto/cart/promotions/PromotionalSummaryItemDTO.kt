/*
 * A summary item's id, title, value and content, each nullable and null by default.
 */
package com.evtetra.common.model.dto.cart.promotions

data class PromotionalSummaryItemDTO(
    val id: String? = null,
    val title: String? = null,
    val value: Double? = null,
    val content: ContentDTO? = null
)
