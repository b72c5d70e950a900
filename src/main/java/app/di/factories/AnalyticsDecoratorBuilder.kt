/*
 * Builds the app's AnalyticsTracker in layers. Each apply call replaces the held tracker with a
 * new wrapper around it and returns the builder for chaining. getAnalytics hands back whatever
 * layer is outermost at that moment.
 */
package app.di.factories

import an.AnalyticsAuthenticationProvider
import adobe.AdobeAnalyticsDecorator
import com.evtetra.analytics.AnalyticsLogger
import com.evtetra.analytics.AnalyticsTracker
import fg0.OptInState
import adobe.AdobeCommonAnalytics
import commands.AnalyticsCommand
import analytics.DefaultAnalyticsImpl

class AnalyticsDecoratorBuilder(
        defaultImpl: DefaultAnalyticsImpl,
        private val optIn: OptInState,
        private val command: AnalyticsCommand,
        private val adobeCommonAnalytics: AdobeCommonAnalytics,
        private val analyticsAuthenticationProvider: AnalyticsAuthenticationProvider,
        private val providesIsMaskedAdobeExperienceCloudId: Boolean) {
    /**
     * Starts as the given default tracker and is reassigned by every apply call, so calling one
     * apply method twice wraps the tracker twice.
     */
    private var analytics: AnalyticsTracker = defaultImpl

    fun applyAdobeDecorator(): AnalyticsDecoratorBuilder {
        analytics = AdobeAnalyticsDecorator(
                analytics,
                optIn,
                adobeCommonAnalytics,
                analyticsAuthenticationProvider,
                providesIsMaskedAdobeExperienceCloudId)

        return this
    }

    fun applyCoreDecorator(): AnalyticsDecoratorBuilder  {
        analytics = AnalyticsLogger(analytics)

        return this
    }

    fun getAnalytics(): AnalyticsTracker = analytics

}
