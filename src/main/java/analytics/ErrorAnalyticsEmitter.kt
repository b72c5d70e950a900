package analytics

import x01.a_2

/**
 * Reports an error met while reading a source (an mbox): its source, type and message.
 */
open class ErrorAnalyticsEmitter {

    open fun emitError(source: String, errorType: String, errorMessage: String) {
        a_2.a.d("analytics error: source=$source type=$errorType message=$errorMessage")
    }
}
