/*
 * Holds the video player's screen state. It is Parcelable so the view model can save it in a
 * SavedStateHandle, and every field has a default.
 */
package com.evtetra.integratedexperience.video.view.player

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerUiState(
    val muxDataEnvKey: String = "",
    val isBackgrounded: Boolean = false,
    val isMuted: Boolean = false,
    val isMutedBeforeBackgrounded: Boolean = false,
    val isMaximized: Boolean = false,
    val shouldShowControls: Boolean = false
) : Parcelable
