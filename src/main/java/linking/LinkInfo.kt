package linking

/**
 * A link shown on the product page: its text and where it leads.
 */
data class LinkInfo(val title: String, val url: String)
