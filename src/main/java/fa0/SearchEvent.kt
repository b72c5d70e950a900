package fa0

/**
 * Posted on the event bus when a search has returned its results.
 */
data class SearchEvent(val searchTerm: String, val resultCount: Int)
