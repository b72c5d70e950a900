/*
 * Returns the Config from DependencyProvider on each call, keeping no copy of its own.
 */
package app.ui.helpers

import app.config.Config
import app.config.DependencyProvider

internal class ConfigProvider {

    fun provideConfig(): Config = DependencyProvider.config()

}
