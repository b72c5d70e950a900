package analyticsevents

/**
 * A link click reported to Adobe Analytics: the page category, the "cm_sp" link name, its position
 * and the page label of the device it was clicked on.
 */
data class AdobeAnalyticsEvent(
    val category: String,
    val linkName: String,
    val linkPosition: String,
    val deviceName: String
)
