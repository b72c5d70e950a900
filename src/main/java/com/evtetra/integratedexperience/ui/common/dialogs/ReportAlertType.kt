/*
 * Lists the things a report dialog can be about, each carrying the ids its report action needs.
 */
package com.evtetra.integratedexperience.ui.common.dialogs

import com.evtetra.integratedexperience.core.models.liveChat.LiveChatComment

/** What a report dialog reports. */
sealed interface ReportAlertType {
    data object Default : ReportAlertType

    data class LiveStreamComment(val comment: LiveChatComment) : ReportAlertType

    data class Comment(val userName: String, val commentId: String, val postId: String = "") : ReportAlertType

    /**
     * Both fields have defaults, so User() with no userId is allowed; the dialog then sends no
     * report.
     */
    data class User(val userId: String? = null, val userName: String = "") : ReportAlertType
}
