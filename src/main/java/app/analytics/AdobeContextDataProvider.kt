/*
 * Answers the context data queries of ContextDataProvider by delegating to device, screen,
 * network, identity, authentication and storage sources. Formatting and hashing are done by
 * ConfigStore. Most methods pass a value straight through, while customer number, consent state
 * and global user id follow rules of their own. appLanguage is a fixed value given at
 * construction.
 */
package app.analytics

import an.AnalyticsAuthenticationProvider
import com.evtetra.common.interfaces.QvcAndroidUniqueAppIdProvider
import com.evtetra.common.network.NetworkUtilsProvider
import com.evtetra.common.storages.Storage
import com.evtetra.models.bo.checkout.CheckoutBO
import fg0.OptInState
import app.device.ScreenStateSource
import to.ConfigStore
import to.ScreenBreakPointHelper
import x40.ContextDataProvider

class AdobeContextDataProvider(
    private val deviceMetricsProvider: ScreenStateSource,
    private val screenBreakPointHelper: ScreenBreakPointHelper,
    private val networkUtilsProvider: NetworkUtilsProvider,
    private val quidProvider: QvcAndroidUniqueAppIdProvider,
    private val appLanguage: String,
    private val analyticsUtils: ConfigStore,
    private val analyticsAuthenticationProvider: AnalyticsAuthenticationProvider,
    private val gdprPersonalizationOptIn: OptInState,
    private val provideIsGdprPersonalizationDefaultOptIn: Boolean,
    private val checkoutBOStorage: Storage<CheckoutBO>,
) : ContextDataProvider {

    override fun deviceMetrics(): String {
        return deviceMetricsProvider.deviceMetrics()
    }

    override fun screenBreakpoint(): String {
        return screenBreakPointHelper.screenBreakpoint
    }

    override fun visitorId(): String? {
        return quidProvider.uniqueAppId()
    }

    override fun loginState(): String {
        return analyticsUtils.formatLoginState(analyticsAuthenticationProvider.loginState())
    }

    override fun customerNumber(): String? {
        val loginState = analyticsAuthenticationProvider.loginState()
        // Only the exact login state "loggedin" yields a customer number, hashed by
        // analyticsUtils. Any other state returns null, so no customer id is sent.
        return if (loginState == "loggedin") {
            analyticsUtils.hashCustomerNumber(analyticsAuthenticationProvider.customerId())
        } else null
    }

    override fun userAgent(): String {
        return networkUtilsProvider.provideUserAgentValue()
    }

    override fun gdprOptInState(): String {
        // The default opt-in switch takes precedence over the stored choice. With the switch on,
        // the result is "optin" even if the user never opted in. With it off, the stored
        // OptInState decides between "optin" and "optout".
        return when {
            provideIsGdprPersonalizationDefaultOptIn -> "optin"
            gdprPersonalizationOptIn.isOptedIn() -> "optin"
            else -> "optout"
        }
    }

    override fun getTimeStamp(): String {
        return analyticsUtils.getTimeStamp()
    }

    override fun globalUserId(): String? {
        // Returns null when storage holds no CheckoutBO or when that CheckoutBO has no global user
        // id.
        return checkoutBOStorage.get()?.globalUserId
    }

    override fun appLanguage(): String {
        return appLanguage
    }
}
