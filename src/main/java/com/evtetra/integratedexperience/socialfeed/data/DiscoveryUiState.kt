/*
 * Immutable snapshot of the discovery screen: which dialogs and prompts are visible, the action
 * types that go with them, the user chosen for blocking and a refresh flag. The defaults describe
 * a screen with nothing shown. Because requestNotificationPermissionsAction is a lambda, two
 * states are equal only when those function values are equal, which for separate lambda instances
 * usually means the same reference.
 */
package com.evtetra.integratedexperience.socialfeed.data

import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.ReportAlertType
import com.evtetra.integratedexperience.video.view.carousel.ScheduleNotificationAction

public data class DiscoveryUiState(
  val signInAlertDialogVisible: Boolean = false,
  val userActionType: UserActionType = UserActionType.Generic,
  val nicknamePromptVisible: Boolean = false,
  val nicknamePromptType: UserActionType = UserActionType.Generic,
  val reportAlertDialogVisible: Boolean = false,
  val blockUserAlertDialogVisible: Boolean = false,
  val requestNotificationPermissionsVisible: Boolean = false,
  val requestNotificationPermissionsAction: () -> Unit = {},
  val reportAlertType: ReportAlertType = ReportAlertType.Default,
  val userToBlock: String = "",
  val forceRefresh: Boolean = false,
  val scheduleNotificationAction: ScheduleNotificationAction = ScheduleNotificationAction.Default(Unit),
)
