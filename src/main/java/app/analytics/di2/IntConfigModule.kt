package app.analytics.di2

/**
 * Holds the configured number the analytics component is built with.
 */
class IntConfigModule(private val value: Int) {
    fun provideValue(): Int = value
}
