package com.evtetra.integratedexperience.core.models.post

import com.evtetra.integratedexperience.core.models.products.previewProducts
import com.evtetra.integratedexperience.core.models.user.User

import java.time.OffsetDateTime

/** Sample posts for Compose previews. */
val previewPosts: List<Post> = listOf(
    Post(
        "preview-post-1",
        User("author-1", null, "ann", null, null, null, "Ann Cook", null, null),
        "Three ways to style a casserole dish",
        null,
        OffsetDateTime.parse("2026-01-01T10:00:00Z"),
        previewProducts,
        emptyList(),
        emptyList(),
        false,
    ),
)
