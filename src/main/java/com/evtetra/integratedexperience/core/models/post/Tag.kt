package com.evtetra.integratedexperience.core.models.post

import android.net.Uri

data class Tag(val id: String, val name: String) {
    /** The tag as one path segment of a route such as FilteredPosts/{tag}. */
    fun encodeToRoute(): String = Uri.encode(name)
}
