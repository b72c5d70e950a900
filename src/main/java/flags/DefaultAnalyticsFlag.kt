package flags

/**
 * The analytics flag that applies when no other is given.
 */
object DefaultAnalyticsFlag
