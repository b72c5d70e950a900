package app.device

/**
 * The device's screen: size class, orientation, and the kind of client it counts as for ads and
 * analytics. This is the native app, so it is never the web client; a large screen counts as a
 * tablet.
 */
interface ScreenStateSource {
    val isSmallScreen: Boolean
    val isNormalScreen: Boolean
    val isLargeScreen: Boolean
    val isXLargeScreen: Boolean
    val isExtraScreen: Boolean
    val isLandscape: Boolean

    fun isAtLeastLarge(): Boolean

    fun isBelowLarge(): Boolean

    fun getOrientationName(): String

    fun isApp(): Boolean = true

    fun isWeb(): Boolean = false

    fun isTablet(): Boolean = isAtLeastLarge()

    fun isMobile(): Boolean = !isTablet()

    /** The device kind and orientation analytics reports, e.g. "mobile:portrait". */
    fun deviceMetrics(): String = (if (isTablet()) "tablet" else "mobile") + ":" + getOrientationName()
}
