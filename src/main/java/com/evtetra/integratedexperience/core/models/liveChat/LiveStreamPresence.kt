package com.evtetra.integratedexperience.core.models.liveChat

/** How many people are watching a live stream; null until the first count arrives. */
data class LiveStreamPresence(val occupancy: Int? = null)

val defaultLiveStreamPresence = LiveStreamPresence()
