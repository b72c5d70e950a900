/*
 * Collects link-click fields through chained setters, each returning this logger, into an ordered
 * map that build copies.
 */
package ym

/**
 * Builds the context data of one link click for the analytics tracker.
 */
class EventLogger {
    /**
     * Keys keep first-insertion order; setting one again replaces its value in place.
     */
    private val data = LinkedHashMap<String, Any?>()

    fun setLinkName(linkName: String) = put("linkName", linkName)

    fun setLinkType(linkType: String) = put("linkType", linkType)

    fun setLinkPosition(linkPosition: String) = put("linkPosition", linkPosition)

    fun setPageSection(pageSection: String) = put("pageSection", pageSection)

    fun setPageSubsection(pageSubsection: String) = put("pageSubsection", pageSubsection)

    fun setProductId(productId: String) = put("productId", productId)

    fun setSearchTerm(searchTerm: String) = put("searchTerm", searchTerm)

    fun setResultCount(resultCount: Int) = put("resultCount", resultCount)

    /**
     * Returns a copy, so setters called after build leave earlier results unchanged.
     */
    fun build(): Map<String, Any?> = LinkedHashMap(data)

    private fun put(key: String, value: Any?) = apply { data[key] = value }
}
