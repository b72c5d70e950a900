/*
 * Looks up a string resource through the context and shows it in the snackbar host, suspending
 * until that snackbar is dismissed or acted on.
 */
package com.evtetra.nextGen.feed

import android.content.Context
import androidx.compose.material3.SnackbarHostState

internal class ShowLiveStreamCarouselMessage(private val snackbarHostState: SnackbarHostState, private val context: Context) {
    suspend operator fun invoke(stringRes: Int) {
        // stringRes must be a valid string resource id, or getString throws before any snackbar is
        // shown.
        val message = context.getString(stringRes)
        snackbarHostState.showSnackbar(message)
    }
}
