/*
 * Each setter stores one value under a fixed key and returns the same instance, so calls can be
 * chained before build.
 */
package eventlog

/**
 * Builds one analytics event: each setter records a field by name, and build gives the fields set.
 */
class EventLogger {

    /**
     * LinkedHashMap keeps keys in the order they were first set. Setting a key again replaces its
     * value but keeps its place.
     */
    private val fields = LinkedHashMap<String, Any>()

    fun errorCode(errorCode: String) = field("errorCode", errorCode)

    fun errorMessage(errorMessage: String) = field("errorMessage", errorMessage)

    fun errorName(errorName: String) = field("errorName", errorName)

    fun errorDetail(errorDetail: String) = field("errorDetail", errorDetail)

    fun pageName(pageName: String) = field("pageName", pageName)

    fun previousPageName(previousPageName: String) = field("previousPageName", previousPageName)

    fun pageCategory(pageCategory: String) = field("pageCategory", pageCategory)

    fun linkType(linkType: String) = field("linkType", linkType)

    fun eventType(eventType: String) = field("eventType", eventType)

    fun eventFlags(eventFlags: Int) = field("eventFlags", eventFlags)

    /**
     * Returns a copy, so setters called later don't change maps already built.
     */
    fun build(): Map<String, Any> = LinkedHashMap(fields)

    private fun field(name: String, value: Any): EventLogger {
        fields[name] = value
        return this
    }
}
