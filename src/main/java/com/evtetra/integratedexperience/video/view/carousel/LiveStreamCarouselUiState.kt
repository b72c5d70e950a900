/*
 * Carousel state: a paging-refresh flag, viewer counts keyed by stream id, and a notification
 * action.
 */
package com.evtetra.integratedexperience.video.view.carousel

data class LiveStreamCarouselUiState(
    val shouldRefresh: Boolean = false,
    val streamViewCounts: Map<String, Int> = emptyMap(),
    val scheduleNotificationAction: ScheduleNotificationAction = ScheduleNotificationAction.Default(Unit),
)
