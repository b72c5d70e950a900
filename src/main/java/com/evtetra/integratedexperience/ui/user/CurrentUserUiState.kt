package com.evtetra.integratedexperience.ui.user

import com.evtetra.integratedexperience.core.models.user.User

/**
 * The signed-in customer's community profile: hasProfile once a nickname is set; nicknameError
 * holds why the last nickname was refused.
 */
data class CurrentUserUiState(
    val currentUser: User? = null,
    val hasProfile: Boolean = false,
    val nicknameError: String? = null,
    val isUpdatingProfile: Boolean = false,
) {
    fun toCurrentUserData(isSignedIn: Boolean) = CurrentUserData(
        userId = currentUser?.id,
        displayName = currentUser?.displayName ?: "",
        profileImageURL = currentUser?.picture,
        hasProfile = hasProfile,
        isSignedIn = isSignedIn,
    )
}
