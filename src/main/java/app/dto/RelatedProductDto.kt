/*
 * Serializable related-product record. Every field is nullable and defaults to null, so a missing
 * key still decodes.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtetra.kmp.mobile.dto.RelatedProductDto")
data class RelatedProductDto(
  val productNumber: String? = null,
  val shortDescription: String? = null,
  val pricing: Pricing2? = null,
  val relatedProductType: String? = null
)
