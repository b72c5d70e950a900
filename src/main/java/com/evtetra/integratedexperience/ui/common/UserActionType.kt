package com.evtetra.integratedexperience.ui.common

/** What the user tried to do when a sign-in or nickname prompt was shown. */
enum class UserActionType {
    Generic,
    Like,
    Comment,
    Report,
    Block,
}
