/*
 * Answers screen size and orientation queries from the Context's resources on every call, caching
 * nothing. The exact-size properties compare against an integer resource, while isAtLeastLarge and
 * isBelowLarge read the configuration's screenLayout bits.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import com.evtetra.common.di.ApplicationScope
import screen.ScreenResources

@ApplicationScope
class ScreenStateProvider(
    private val context: Context,
) : ScreenStateSource {

    override val isSmallScreen: Boolean
        get() = matchesScreenType(Configuration.SCREENLAYOUT_SIZE_SMALL)

    override val isNormalScreen: Boolean
        get() = matchesScreenType(Configuration.SCREENLAYOUT_SIZE_NORMAL)

    override val isLargeScreen: Boolean
        get() = matchesScreenType(Configuration.SCREENLAYOUT_SIZE_LARGE)

    override val isXLargeScreen: Boolean
        get() = matchesScreenType(Configuration.SCREENLAYOUT_SIZE_XLARGE)

    override fun isAtLeastLarge(): Boolean {
        val screenLayout = context.resources.configuration.screenLayout
        // Masking keeps only the size bits, so an XLARGE layout (4) passes the >= LARGE (3) test
        // and NORMAL (2) does not; undefined (0) also fails.
        return screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override val isExtraScreen: Boolean
        get() = matchesScreenType(5)

    override val isLandscape: Boolean
        get() = Configuration.ORIENTATION_LANDSCAPE == context.resources.configuration.orientation

    override fun isBelowLarge(): Boolean = !isAtLeastLarge()

    override fun getOrientationName(): String = if (isLandscape) "LANDSCAPE" else "PORTRAIT"

    private fun matchesScreenType(screenIdentifier: Int): Boolean {
        // Compares with an integer resource resolved for the current configuration, not with
        // screenLayout, so the result follows whichever resource variant is loaded.
        return screenIdentifier == with(context) { resources.getInteger(ScreenResources.screenIdentifier) }
    }
}
