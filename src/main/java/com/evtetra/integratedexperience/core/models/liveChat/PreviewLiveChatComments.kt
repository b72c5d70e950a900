package com.evtetra.integratedexperience.core.models.liveChat

/** Sample chat for Compose previews. */
val previewLiveChatComments: List<LiveChatComment> = listOf(
    LiveChatComment("c1", Author("Ann", "u1"), "Hello there", relativeTimeStampInMilliseconds = 1_000),
    LiveChatComment("c2", Author("Bob", "u2"), "Love this colour", relativeTimeStampInMilliseconds = 5_000),
)
