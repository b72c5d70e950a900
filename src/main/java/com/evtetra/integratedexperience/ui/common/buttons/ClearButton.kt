package com.evtetra.integratedexperience.ui.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A round, dimmed button with the close icon, clearing or closing what it sits on. */
@Composable
fun ClearButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    RoundButton(clickAction = onClick, modifier = modifier, content = `ComposableSingletons$RoundButtonKt`.`lambda$-1488441765`)
}
