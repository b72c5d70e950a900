/*
 * Carries install referrer data; isClickThrough defaults to true when not given.
 */
package app.installreferrer

data class InstallReferrerResult(
    val appStore: String?,
    val latestInstallTimestamp: Long,
    val latestRawReferrer: String?,
    val latestClickTimestamp: Long,
    val isClickThrough:Boolean = true,
)
