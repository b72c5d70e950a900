package com.evtetra.models.dto

/**
 * The content an Adobe Target mbox answers with: the experience (variant) name, and where a link
 * experience sits (vehicle, placement, item) for its "cm_sp" link name.
 */
data class WelteRenExperienceDto(
    val name: String? = null,
    val vehicle: String? = null,
    val placement: String? = null,
    val item: String? = null,
)
