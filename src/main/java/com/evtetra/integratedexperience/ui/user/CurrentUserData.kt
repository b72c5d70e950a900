package com.evtetra.integratedexperience.ui.user

/**
 * Represents the current user's authentication and profile state.
 *
 * This data class encapsulates all the information needed to determine
 * how to handle user actions based on their authentication status,
 * profile completion status, and nickname presence.
 *
 * @property userId The current user's unique identifier. Null if not signed in.
 * @property displayName The user's display name or nickname. Empty string if not set.
 * @property profileImageURL The URL to the user's profile image. Null if not set or not available.
 * @property hasProfile Whether the user has completed their profile setup.
 * @property isSignedIn Whether the user is currently authenticated.
 */
data class CurrentUserData(
    val userId: String? = null,
    val displayName: String = "",
    val profileImageURL: String? = null,
    val hasProfile: Boolean = false,
    val isSignedIn: Boolean = false
) {
    /**
     * Determines how to handle a user action based on authentication and profile state.
     *
     * This simplifies the decision-making process in action handlers by
     * consolidating the authentication and nickname requirement logic.
     *
     * Functions should be called in order of precedence:
     * 1. [onNotSignedIn] - Called first if user is not authenticated
     * 2. [onNoNickname] - Called if user is authenticated but lacks a nickname
     * 3. [onHasNickname] - Called if user is authenticated and has a nickname
     *
     * @param onNotSignedIn Callback invoked when the user is not signed in
     * @param onNoNickname Callback invoked when the user is signed in but lacks a nickname
     * @param onHasNickname Callback invoked when the user is signed in and has a nickname
     */
    fun requireNickname(
        onNotSignedIn: () -> Unit,
        onNoNickname: () -> Unit,
        onHasNickname: () -> Unit
    ) {
        // Exactly one callback runs per call. Neither userId nor displayName is read; the outcome
        // depends only on isSignedIn and hasProfile.
        when {
            // Checked first, so a signed-out user whose hasProfile is true still gets
            // onNotSignedIn.
            !isSignedIn -> onNotSignedIn()
            // A signed-in user counts as having a nickname only when hasProfile is true; an empty
            // displayName with hasProfile true still reaches onHasNickname.
            !hasProfile -> onNoNickname()
            else -> onHasNickname()
        }
    }
}
