package metrics

import com.evtetra.analytics.metrics.models.AnalyticsCheckoutPathsBO

/**
 * Records the checkout metrics: which path the shopper took into checkout.
 */
interface SettingsRepository {

    fun trackCheckoutPath(checkoutPath: AnalyticsCheckoutPathsBO.CheckoutPath)
}
