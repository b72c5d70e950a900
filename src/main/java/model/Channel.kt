package model

/**
 * A TV channel the user can pick: its name and code.
 */
data class Channel(val name: String, val code: String)
