/*
 * Names route categories, and navigateToRoute uses each name as its log tag.
 */
package com.evtetra.nextGen.common.extensions

enum class RouteType {
    UserProfile,
    Post,
    PostVideo,
    RichText,
    LiveStream,
    DeepLink,
    Search,
    Assistant,
    FilteredPosts,
    WebView
}
