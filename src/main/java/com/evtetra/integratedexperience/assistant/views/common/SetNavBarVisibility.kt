/*
 * Hides the navigation bar while the soft keyboard is open and shows it when the keyboard is
 * closed, using the caller's action handler.
 */
package com.evtetra.integratedexperience.assistant.views.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.integratedexperience.ui.common.keyboardVisibleState

@Composable
fun SetNavBarVisibility(onAction: (UiAction) -> Unit) {
    val keyboardVisible by keyboardVisibleState()

    // Runs on first composition and again each time keyboard visibility changes.
    LaunchedEffect(keyboardVisible) {
        if (keyboardVisible) {
            onAction(CommonUiAction.HideNavBar)
        } else {
            onAction(CommonUiAction.ShowNavBar)
        }
    }
}
