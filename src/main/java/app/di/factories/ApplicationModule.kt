/*
 * Supplies application-wide Dagger bindings from a companion-object module: fixed objects and
 * flags, the analytics authentication provider, the layered analytics tracker, A/B test and opt-in
 * services, a WebView factory, and integer id sets. Methods marked ApplicationScope yield one
 * instance per scoped component. The rest run again on every injection, so the consent-based sets
 * follow storage at that moment.
 */
package app.di.factories

import android.content.Context
import android.webkit.WebView
import an.AnalyticsAuthenticationProvider
import analyticsauth.AnalyticsAuthenticationProviderImpl
import app.checkout.cart.AuthenticationStateObservable
import app.checkout.cart.UserAttributesRepository
import com.evtetra.analytics.AnalyticsTracker
import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO
import com.evtetra.common.abtest.AbTestManager
import com.evtetra.common.auth.ClearableAuthenticationStorage
import com.evtetra.common.di.ApplicationScope
import com.evtetra.common.model.bo.privacyconsent.PrivacyConsentBO
import com.evtetra.common.storages.Storage
import com.evtetra.models.bo.checkout.CheckoutBO
import com.google.common.collect.ImmutableSet
import dagger.Module
import dagger.Provides
import web.WebViewSupport.WebViewFactory
import abtest.AbTestConfig
import abtest.AbTestService
import abtest.AbTestWrapperDefault
import policy.DefaultPolicy
import state.DefaultState
import app.repository.OptInFlow
import flags.DefaultAnalyticsFlag

interface ApplicationModule {
    @Module
    companion object {
        @Provides
        fun provideDefaultState(): DefaultState = DefaultState

        @ApplicationScope
        @Provides
        fun provideAnalyticsEnabled(): Boolean = true

        @ApplicationScope
        @Provides
        fun provideAnalyticsDisabled(): Boolean = false

        @Provides
        fun provideDefaultFlag(): DefaultPolicy = DefaultPolicy

        @ApplicationScope
        @Provides
        fun provideCookieConsentEnabled(): Boolean = true

        @Provides
        fun provideDefaultPolicy(): DefaultAnalyticsFlag = DefaultAnalyticsFlag

        @Provides
        fun provideAnalyticsAuthentication(
                storage: Storage<AnalyticsAuthenticationBO>,
                authenticationStateObservable: AuthenticationStateObservable,
                authenticationStorage: ClearableAuthenticationStorage,
                checkoutBOStorage: Storage<CheckoutBO>): AnalyticsAuthenticationProvider =
                AnalyticsAuthenticationProviderImpl(authenticationStateObservable, authenticationStorage,
                        storage, checkoutBOStorage)

        /**
         * Applies the Adobe layer first and the logging layer second, so the result is the logger
         * wrapping the Adobe decorator, which wraps the default implementation.
         */
        @Provides
        fun provideAnalyticsCommon(decoratorBuilder: AnalyticsDecoratorBuilder): AnalyticsTracker =
                decoratorBuilder.applyAdobeDecorator()
                                .applyCoreDecorator()
                                .getAnalytics()

        @Provides
        fun provideEmptyIntegerSet(): Set<Int> = emptySet()

        @ApplicationScope
        @Provides
        fun provideAbTestWrapper(impl: AbTestConfig, abTestManager: AbTestManager): AbTestService = AbTestWrapperDefault(impl, abTestManager)

        /**
         * Hands the injected repository back unchanged as its OptInFlow view.
         */
        @Provides
        fun provideOptInFlow(impl: UserAttributesRepository): OptInFlow = impl

        /**
         * Returns the injected set as it is. JvmSuppressWildcards keeps the Java type as
         * Set<String> rather than a wildcard type, which Dagger needs to match the key.
         */
        @ApplicationScope
        @Provides
        fun provideValidationAlerts(commonValidationAlertsToHandle: Set<@JvmSuppressWildcards String>) = commonValidationAlertsToHandle

        /**
         * Each call of the returned factory builds a fresh WebView on the context passed to that
         * call.
         */
        @Provides
        fun provideWebViewFactory() = WebViewFactory { context -> createWebView(context) }

        private fun createWebView(context: Context) = WebView(context)

        /**
         * Merges both injected sets into one new mutable HashSet, and ids present in both appear
         * once: {1, 2} and {2, 4} give {1, 2, 4}.
         */
        @Provides
        fun provideDoNotSellProviders(
            doNotSellProviders: Set<@JvmSuppressWildcards Int>,
            targetedAdvertisingProviders: Set<@JvmSuppressWildcards Int>
        ): Set<@JvmSuppressWildcards Int> = object : HashSet<Int>() {
            init {
                addAll(doNotSellProviders)
                addAll(targetedAdvertisingProviders)
            }
        }

        /**
         * Reads the stored consent on each injection. If trackingOptOut is true the result is an
         * immutable one-element set holding 4; otherwise it is an empty set.
         */
        @Provides
        fun provideTrackingOptOutProviders(
            userPreferencesFlagsStorage: Storage<PrivacyConsentBO>
        ): Set<Int> = if (userPreferencesFlagsStorage.get().trackingOptOut) {
            ImmutableSet.of(4)
        } else {
            emptySet()
        }

        /**
         * Same shape as the tracking rule above, but keyed on targetedAdvertisingOptOut.
         */
        @Provides
        fun provideTargetedAdvertisingOptOutProviders(
            userPreferencesFlagsStorage: Storage<PrivacyConsentBO>
        ): Set<Int> = if (userPreferencesFlagsStorage.get().targetedAdvertisingOptOut) {
            ImmutableSet.of(4)
        } else {
            emptySet()
        }
    }
}
