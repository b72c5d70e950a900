/*
 * Each instance owns a new ViewModelStore, which keeps video view models apart from other stores.
 */
package com.evtetra.integratedexperience.video.view.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VideoViewModelStoreOwner: ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()
}
