/*
 * Groups the app's four data stores and the video view-model store owner behind one interface.
 */
package com.evtetra.integratedexperience.store

import com.evtetra.integratedexperience.video.view.player.VideoViewModelStoreOwner

interface AppStore {
    val liveStreamStore: LiveStreamStore
    val postsStore: PostsStore
    val userStore: UserStore
    val assistantStore: AssistantStore
    val videoViewModelStoreOwner: VideoViewModelStoreOwner
}
