/*
 * Maps a stored LiveStreamDto into the screen model. The schedule text is parsed into an
 * OffsetDateTime, and the status string becomes two flags, live and ended. It also answers time
 * questions against the system clock or a given time, and builds preview streams through the same
 * mapping.
 */
package com.evtetra.integratedexperience.core.models.liveStreams

import com.evtetra.integratedexperience.core.models.products.Product
import com.evtetra.integratedexperience.core.models.user.User
import com.evtetra.integratedexperience.core.storage.LiveStreamDto

import java.time.OffsetDateTime

/** A live stream as the screens show it, built from its stored row. */
data class LiveStream(
    val id: String,
    val title: String,
    val description: String,
    val presenter: User,
    val products: List<Product>,
    val playbackURL: String,
    val thumbnailUrl: String?,
    val scheduledDate: OffsetDateTime,
    val isLive: Boolean,
    val hasEnded: Boolean,
    val content: List<LiveStreamRichText> = emptyList(),
) {
    /**
     * OffsetDateTime.parse needs ISO-8601 text with an offset, such as "2026-01-01T10:00:00Z", and
     * throws DateTimeParseException otherwise. A status equal to neither constant leaves both
     * flags false.
     */
    constructor(dto: LiveStreamDto) : this(
        dto.id,
        dto.title,
        dto.description,
        dto.presenter,
        dto.products,
        dto.playbackURL,
        dto.thumbnailUrl,
        OffsetDateTime.parse(dto.scheduledDate),
        dto.status == LiveStreamDto.LIVE,
        dto.status == LiveStreamDto.ENDED,
        dto.content,
    )

    /**
     * Evaluated against the system clock on every read, so the answer can change over time.
     */
    val scheduledDateIsInThePast: Boolean get() = scheduledDate.isBefore(OffsetDateTime.now())

    fun isActive() = isLive

    /** Live, or starting within the given minutes of now. */
    fun isLiveWithin(minutes: Long, currentTime: OffsetDateTime) = isLive || scheduledDate.isBefore(currentTime.plusMinutes(minutes))
}

/** A rich-text page linked from a live stream. */
data class LiveStreamRichText(val id: String, val title: String, val url: String)

/**
 * Each entry goes through the secondary constructor, so a date string that fails to parse makes
 * building this list throw.
 */
val previewStreams: List<LiveStream> = listOf(
    LiveStreamDto(
        "preview-1", "In the Kitchen", "Cooking live", User("host-1", null, "host", null, null, null, "Host", null, null),
        emptyList(), "", null, "2026-01-01T10:00:00Z", LiveStreamDto.LIVE,
    ),
    LiveStreamDto(
        "preview-2", "Fashion Hour", "New arrivals", User("host-2", null, "style", null, null, null, "Style", null, null),
        emptyList(), "", null, "2099-01-01T10:00:00Z", "SCHEDULED",
    ),
).map(::LiveStream)
