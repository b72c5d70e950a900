/*
 * Keeps the discovery screen's dialog flags and their payloads in one immutable state, exposed as
 * a read-only flow. Each display method raises one dialog's flag and stores what that dialog
 * needs. Its matching dismiss method lowers the flag again, so the UI observes the flow and calls
 * dismiss to hide a dialog.
 */
package com.evtetra.integratedexperience.socialfeed.data

import androidx.lifecycle.ViewModel

import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.ReportAlertType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DiscoveryViewModel : ViewModel() {
    /**
     * The mutable source stays private and callers only get the read-only view from getUiState, so
     * every change goes through the methods below.
     */
    private val _uiState = MutableStateFlow(DiscoveryUiState())
    private val uiState = _uiState.asStateFlow()

    fun getUiState() = uiState

    fun displaySignInDialog(type: UserActionType) {
        // update applies the copy atomically and retries if another update lands in between, so
        // concurrent calls keep each other's fields.
        _uiState.update {
            it.copy(
                signInAlertDialogVisible = true,
                userActionType = type
            )
        }
    }

    fun displaySetNicknamePrompt(type: UserActionType) {
        _uiState.update {
            it.copy(
                nicknamePromptVisible = true,
                nicknamePromptType = type
            )
        }
    }

    fun displayReportDialog(type: ReportAlertType) {
        _uiState.update {
            it.copy(
                reportAlertDialogVisible = true,
                reportAlertType = type
            )
        }
    }

    fun displayBlockDialog(userId: String) {
        _uiState.update {
            it.copy(
                blockUserAlertDialogVisible = true,
                userToBlock = userId
            )
        }
    }

    fun displayPermissionsRequestDialog(action: () -> Unit) {
        _uiState.update {
            it.copy(
                requestNotificationPermissionsVisible = true,
                requestNotificationPermissionsAction = action
            )
        }
    }

    /**
     * Only the flag is cleared; userActionType keeps its last value until the next display call
     * overwrites it.
     */
    fun dismissSignInDialog() {
        _uiState.update {
            it.copy(
                signInAlertDialogVisible = false
            )
        }
    }

    fun dismissSetNicknamePrompt() {
        _uiState.update {
            it.copy(
                nicknamePromptVisible = false
            )
        }
    }

    fun dismissReportDialog() {
        _uiState.update {
            it.copy(
                reportAlertDialogVisible = false
            )
        }
    }

    fun dismissBlockDialog() {
        _uiState.update {
            it.copy(
                blockUserAlertDialogVisible = false
            )
        }
    }

    /**
     * Unlike the other dismissals, this also replaces the stored callback with an empty lambda, so
     * the state stops holding the previous action.
     */
    fun dismissPermissionsRequestDialog() {
        _uiState.update {
            it.copy(
                requestNotificationPermissionsVisible = false,
                requestNotificationPermissionsAction = {}
            )
        }
    }

    companion object {
        const val TAG = "DiscoveryViewModel"
    }
}
