package com.evtetra.integratedexperience.socialfeed.data

import androidx.lifecycle.ViewModel

import com.evtetra.integratedexperience.ui.common.UserActionType
import com.evtetra.integratedexperience.ui.common.dialogs.ReportAlertType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds which dialog is visible on the discovery screen. update applies each change atomically
 * against the latest state, so concurrent calls don't overwrite one another.
 */
class DiscoveryViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(DiscoveryUiState())
    /**
     * Only a read-only view is exposed, so this class alone changes the state.
     */
    private val uiState = _uiState.asStateFlow()

    fun getUiState() = uiState

    fun displaySignInDialog(type: UserActionType) {
        _uiState.update {
            it.copy(
                isSignInDialogVisible = true,
                actionType = type
            )
        }
    }

    fun displaySetNicknamePrompt(type: UserActionType) {
        _uiState.update {
            it.copy(
                isSetNicknamePromptVisible = true,
                actionTypeForSetNicknamePrompt = type
            )
        }
    }

    fun displayReportDialog(type: ReportAlertType) {
        _uiState.update {
            it.copy(
                isReportDialogVisible = true,
                reportAlertType = type
            )
        }
    }

    fun displayBlockDialog(userId: String) {
        _uiState.update {
            it.copy(
                isBlockDialogVisible = true,
                userIdToBlock = userId
            )
        }
    }

    /**
     * The callback stays in the state until dismissPermissionsRequestDialog replaces it with a
     * no-op.
     */
    fun displayPermissionsRequestDialog(action: () -> Unit) {
        _uiState.update {
            it.copy(
                isPermissionsRequestVisible = true,
                permissionsRequestStartSharingAction = action
            )
        }
    }

    /**
     * Dismissing only hides the dialog. The stored action type stays until the next display call
     * overwrites it.
     */
    fun dismissSignInDialog() {
        _uiState.update {
            it.copy(
                isSignInDialogVisible = false
            )
        }
    }

    fun dismissSetNicknamePrompt() {
        _uiState.update {
            it.copy(
                isSetNicknamePromptVisible = false
            )
        }
    }

    fun dismissReportDialog() {
        _uiState.update {
            it.copy(
                isReportDialogVisible = false
            )
        }
    }

    fun dismissBlockDialog() {
        _uiState.update {
            it.copy(
                isBlockDialogVisible = false
            )
        }
    }

    /**
     * Unlike the other dismissals, this also clears the stored callback, so the state no longer
     * holds the previous sharing action.
     */
    fun dismissPermissionsRequestDialog() {
        _uiState.update {
            it.copy(
                isPermissionsRequestVisible = false,
                permissionsRequestStartSharingAction = {}
            )
        }
    }

    companion object {
        const val TAG = "DiscoveryViewModel"
    }
}
