/*
 * Labels navigation attempts; each name becomes the log tag when one fails.
 */
package com.evtetra.integratedexperience.socialfeed.extensions

enum class RouteType {
    UserProfile,
    Post,
    LiveStream,
    DeepLink,
    Search,
    Assistant
}
