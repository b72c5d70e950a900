package screen

import android.content.res.Configuration

/**
 * A screen whose smallest width is 600dp or more counts as a tablet.
 */
fun isTablet(configuration: Configuration): Boolean = configuration.smallestScreenWidthDp >= 600
