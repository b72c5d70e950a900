package app.di.storage

import android.content.SharedPreferences

/**
 * Holds the SharedPreferences that PreferencesFactory is given.
 */
class PreferencesStore(val preferences: SharedPreferences)
