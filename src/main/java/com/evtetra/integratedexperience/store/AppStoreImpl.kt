package com.evtetra.integratedexperience.store

import com.evtetra.integratedexperience.video.view.player.VideoViewModelStoreOwner

//a data class can be a value object tha can containa easy copy(), toString(), equals() methods
data class AppStoreImpl(
    override val liveStreamStore: LiveStreamStore,
    override val postsStore: PostsStore,
    override val userStore: UserStore,
    override val assistantStore: AssistantStore,
    override val videoViewModelStoreOwner: VideoViewModelStoreOwner = VideoViewModelStoreOwner()
) : AppStore
