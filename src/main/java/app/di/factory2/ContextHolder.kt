package app.di.factory2

import android.content.Context

/**
 * Holds the Context that ContextFactory is given.
 */
class ContextHolder(val context: Context)
