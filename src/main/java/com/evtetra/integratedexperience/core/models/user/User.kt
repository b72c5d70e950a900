package com.evtetra.integratedexperience.core.models.user

/** A community member's public profile, such as a live stream's presenter or a post's author. */
data class User(
    val id: String?,
    val picture: String?,
    val username: String?,
    val bio: String?,
    val brand: String?,
    val brandPage: String?,
    val displayName: String,
    val company: String?,
    val backgroundImage: String?,
) {
    val userId: String get() = id.orEmpty()

    val profileImageURL: String? get() = picture
}
