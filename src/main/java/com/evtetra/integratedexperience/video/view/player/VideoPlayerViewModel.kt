/*
 * Keeps the player's UI state in a StateFlow and updates it on lifecycle events and user actions.
 * On pause it forces mute and remembers the earlier setting, then restores that setting on resume.
 * The paused state is saved and read back when the view model is created.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VideoPlayerViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Starts from the state saved under "VideoPlayerState", or from the defaults if nothing was
     * saved.
     */
    private val _uiState: MutableStateFlow<VideoPlayerUiState> =
        MutableStateFlow(savedStateHandle.get<VideoPlayerUiState>("VideoPlayerState") ?: VideoPlayerUiState())
    val uiState = _uiState.asStateFlow()

    override fun onPause(owner: LifecycleOwner) {
        // isMutedBeforeBackgrounded reads isMuted as it was before this update. A second onPause
        // without a resume in between would store true, because isMuted has already been forced
        // on.
        _uiState.update {
            it.copy(
                isBackgrounded = true,
                isMuted = true,
                isMutedBeforeBackgrounded = it.isMuted
            )
        }
        // Only onPause writes the saved copy. onResume changes the flow but leaves the saved copy
        // as it was.
        savedStateHandle["VideoPlayerState"] = _uiState.value
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        _uiState.update {
            it.copy(
                isBackgrounded = false,
                isMuted = it.isMutedBeforeBackgrounded
            )
        }
        super.onResume(owner)
    }

    fun setIsMuted(isMuted: Boolean) {
        _uiState.update {
            it.copy(isMuted = isMuted)
        }
    }

    fun toggleControls() {
        _uiState.update {
            it.copy(shouldShowControls = !it.shouldShowControls)
        }
    }

    fun toggleMaximized() {
        _uiState.update {
            // Changing size also hides the controls.
            it.copy(isMaximized = !it.isMaximized, shouldShowControls = false)
        }
    }
}
