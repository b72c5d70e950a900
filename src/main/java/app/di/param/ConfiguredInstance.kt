package app.di.param

import config.ConfigProvider

/**
 * Holds the cart-state ConfigProvider that ParamFactory is given.
 */
class ConfiguredInstance(val configProvider: ConfigProvider)
