/*
 * What a shared link can open: a live stream or a post.
 */
package com.evtetra.integratedexperience.integration

enum class DeepLinkType {
    LIVESTREAM,
    POST,
}
