/*
 * The one comment action screens raise: reporting a comment, identified together with its post.
 */
package com.evtetra.integratedexperience.ui.actions

sealed interface CommentUiAction : UiAction {
    data class ReportComment(val commentId: String, val postId: String) : CommentUiAction
}
