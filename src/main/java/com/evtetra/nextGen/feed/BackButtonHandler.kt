/*
 * Waits 200 ms and then runs the back callback, but only when the leave flag is already true;
 * otherwise invoking does nothing.
 */
package com.evtetra.nextGen.feed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class BackButtonHandler(
    private val onBackButtonClick: () -> Unit,
    private val shouldLeaveExperienceDelegate: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The flag is read once, before the pause, so a change to it during the delay does not
        // stop the callback.
        if (shouldLeaveExperienceDelegate.value) {
            // Short pause before leaving the experience
            delay(200L)
            onBackButtonClick()
        }
    }
}
