package com.evtetra.integratedexperience.ui.common

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** Whether the on-screen keyboard shows, as state that changes with it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun keyboardVisibleState(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)
