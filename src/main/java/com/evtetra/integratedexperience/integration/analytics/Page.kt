/*
 * The screens that analytics events name as their page.
 */
package com.evtetra.integratedexperience.integration.analytics

enum class Page {
    Experts,
    Post,
    WatchLiveStream,
    WatchPostVideo,
}
