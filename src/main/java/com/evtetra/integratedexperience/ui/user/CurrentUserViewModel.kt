package com.evtetra.integratedexperience.ui.user

import androidx.lifecycle.ViewModel

import com.evtetra.integratedexperience.store.AppStoreImplFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The signed-in customer's community profile: checks a nickname as it is typed and sets it as the
 * display name, which gives the customer a profile.
 */
class CurrentUserViewModel(initialState: CurrentUserUiState = CurrentUserUiState()) : ViewModel() {
    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<CurrentUserUiState> = _uiState.asStateFlow()

    fun validateNickname(nickname: String) {
        val error = when {
            nickname.length !in NICKNAME_LENGTH -> "A nickname has ${NICKNAME_LENGTH.first} to ${NICKNAME_LENGTH.last} characters"
            !nickname.all { it.isLetterOrDigit() || it == '_' } -> "A nickname has only letters, digits and _"
            else -> null
        }
        _uiState.update { it.copy(nicknameError = error) }
    }

    fun updateDisplayName(nickname: String) {
        _uiState.update { state ->
            state.copy(currentUser = state.currentUser?.copy(displayName = nickname), hasProfile = state.currentUser != null)
        }
    }

    /** Blocks userId for the signed-in customer, through the app's user store. */
    fun blockUser(userId: String) {
        _uiState.value.currentUser?.id?.let { AppStoreImplFactory.getInstance().userStore.blockUser(it, userId) }
    }

    fun reportUser(userId: String) {
        _uiState.value.currentUser?.id?.let { AppStoreImplFactory.getInstance().userStore.reportUser(it, userId) }
    }

    companion object {
        val NICKNAME_LENGTH = 3..20
    }
}
