package com.evtetra.integratedexperience.core.models.post

/** A web link attached to a post. */
data class Link(val url: String)
