/*
 * Draws an icon button that, when tapped, sends a new CommonUiAction.NavigateUp through onAction
 * instead of navigating itself.
 */
package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.evtetra.integratedexperience.ui.actions.CommonUiAction
import com.evtetra.integratedexperience.ui.actions.UiAction

/** The top bar's back arrow: sends NavigateUp. */
@Composable
fun TopAppBarBackButton(onAction: (UiAction) -> Unit) {
    IconButton(onClick = { onAction(CommonUiAction.NavigateUp()) }, content = `ComposableSingletons$TopAppBarBackButtonKt`.`lambda$178841756`)
}
