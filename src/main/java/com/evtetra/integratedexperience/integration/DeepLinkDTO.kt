package com.evtetra.integratedexperience.integration

/** What a shared link points at: a live stream or a post, by id, with the title shown when sharing. */
data class DeepLinkDTO(
    val type: DeepLinkType,
    val resourceId: String,
    val title: String,
    val text: String? = null,
    val imageUrl: String? = null,
)
