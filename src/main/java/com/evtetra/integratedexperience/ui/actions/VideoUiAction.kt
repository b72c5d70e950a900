/*
 * Actions raised from video and live-stream screens: liking, adding or removing a reminder for a
 * scheduled stream, reporting a chat comment, and opening a stream's rich-text page. Notify
 * carries the schedule date and an optional presenter and playback id alongside the stream id.
 */
package com.evtetra.integratedexperience.ui.actions

import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment
import java.time.OffsetDateTime

sealed interface VideoUiAction : UiAction {
    data class LikePost(val postId: String, val viewerLiked: Boolean) : VideoUiAction

    /** Asks to add (isAddReminder) or remove the reminder for a scheduled live stream. */
    data class Notify(
        val liveStreamId: String,
        val title: String,
        val isAddReminder: Boolean,
        val scheduleDate: OffsetDateTime,
        val fromCarousel: Boolean = false,
        val presenter: String? = null,
        val playbackId: String? = null,
    ) : VideoUiAction

    /**
     * Carries the whole comment rather than its id.
     */
    data class ReportChatComment(val comment: LiveChatComment) : VideoUiAction

    data class OpenRichTextView(val streamId: String, val richTextId: String) : VideoUiAction
}
