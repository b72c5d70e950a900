/*
 * A promotion's id, title, discount, content and disclosure flag; every field is nullable and
 * defaults to null.
 */
package com.evtetra.common.model.dto.cart.promotions

data class PromotionDTO(
    val id: String? = null,
    val title: String? = null,
    val discount: Double? = null,
    val content: ContentDTO? = null,
    val disclosureRequired: Boolean? = null
)
