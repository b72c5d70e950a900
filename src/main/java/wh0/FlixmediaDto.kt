package wh0

/**
 * The Flixmedia part of a product answer.
 */
data class FlixmediaDto(val productId: String = "")
