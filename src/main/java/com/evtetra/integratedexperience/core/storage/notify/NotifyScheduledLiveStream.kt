package com.evtetra.integratedexperience.core.storage.notify

/** A reminder the user set for a scheduled live stream; scheduledStartTime is in epoch seconds. */
data class NotifyScheduledLiveStream(
    val liveStreamId: String,
    val scheduledStartTime: Long,
    val streamTitle: String,
)
