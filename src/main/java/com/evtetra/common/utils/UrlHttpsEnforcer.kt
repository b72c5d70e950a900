package com.evtetra.common.utils

/**
 * Makes the CMS's image and link addresses secure: "http://" and scheme-relative "//" addresses
 * become "https://"; any other address is kept.
 */
class UrlHttpsEnforcer {
    fun enforce(url: String): String = when {
        url.startsWith("http://") -> "https://" + url.removePrefix("http://")
        url.startsWith("//") -> "https:$url"
        else -> url
    }
}
