/*
 * Immutable pair of a retry count and an optional reason.
 */
package retry

data class RetryInfo(val count: Int, val reason: String?)
