package com.evtetra.integratedexperience.core.models

/** A post's category, such as Beauty or Kitchen. */
data class Category(val id: String, val name: String)
