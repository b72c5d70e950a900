/*
 * A notification scheduling change: Add and Remove carry the affected NotifyScheduledLiveStream,
 * and Default carries only Unit.
 */
package com.evtetra.integratedexperience.video.view.carousel

import com.evtetra.integratedexperience.core.storage.notify.NotifyScheduledLiveStream

sealed class ScheduleNotificationAction {
    /**
     * Default is the starting value in LiveStreamCarouselUiState.
     */
    data class Default(
        val default: Unit
    ) : ScheduleNotificationAction()
    data class Remove(val notifyScheduledLiveStream: NotifyScheduledLiveStream) : ScheduleNotificationAction()
    data class Add(val notifyScheduledLiveStream: NotifyScheduledLiveStream) : ScheduleNotificationAction()
}
