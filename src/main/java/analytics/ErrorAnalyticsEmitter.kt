package analytics

import com.evtetra.analytics.AnalyticsTracker

/**
 * Reports an error met while reading a source (an mbox) to analytics: its source, type and message.
 */
open class ErrorAnalyticsEmitter(private val analytics: AnalyticsTracker) {

    open fun emitError(source: String, errorType: String, errorMessage: String) {
        analytics.track(mapOf("source" to source, "errorType" to errorType, "errorMessage" to errorMessage))
    }
}
