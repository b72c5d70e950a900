/*
 * Sets the given leave flag to true when the Compose effect is disposed; BackButtonHandler runs
 * its callback only once such a flag is true.
 */
package com.evtetra.nextGen.feed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ShouldLeaveDisposable(private val shouldLeaveExperienceDelegate: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        shouldLeaveExperienceDelegate.value = true
    }
}
