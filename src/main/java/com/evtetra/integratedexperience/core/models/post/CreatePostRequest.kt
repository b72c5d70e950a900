/*
 * Holds everything needed to create a post; only categoryId and language may be null, and language
 * defaults to null.
 */
package com.evtetra.integratedexperience.core.models.post

import android.content.Context

data class CreatePostRequest(
    val context: Context,
    val authorId: String,
    val content: String,
    val categoryId: String?,
    val products: List<String>,
    val images: List<String>,
    val language: String? = null
)
