package com.evtetra.integratedexperience.core.models.state

import com.evtetra.integratedexperience.core.models.liveStreams.LiveStream

import java.util.UUID

/** The live streams of one fetch; the service answers them in one page. */
data class PagedLiveStreamData(
    override val data: List<LiveStream> = emptyList(),
    override val requestId: UUID,
    override val previousKey: String? = null,
    override val nextCursor: String? = null,
) : PagedData<String, LiveStream>
