package com.evtetra.nextGen.feed.route

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.post.view.NextGenPostCardSkeleton

// Placeholder item shown while the post list is loading.
internal val postListSkeletonItem: @Composable LazyItemScope.() -> Unit = { NextGenPostCardSkeleton() }
