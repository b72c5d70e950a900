package app.analytics.di2

import analyticscore.AnalyticsHandler
import carttracking.CartEventTrackingClient
import carttracking.CartTrackingClient
import marketingtracking.MarketingTrackingClient
import producttracking.ProductEventTrackingClient
import producttracking.ProductTrackingClient
import pushtracking.PushTrackingClient
import session.SessionTracker
import sessiontracking.SessionTrackingProvider

/**
 * The handlers that hand analytics on to the tracking services: each service's client is its handler,
 * and the session tracking provider is the session tracker.
 */
object AnalyticsHandlersModule {
    fun provideCartTrackingHandler(client: CartTrackingClient): AnalyticsHandler = client

    fun provideCartEventTrackingHandler(client: CartEventTrackingClient): AnalyticsHandler = client

    fun provideMarketingTrackingHandler(client: MarketingTrackingClient): AnalyticsHandler = client

    fun provideProductTrackingHandler(client: ProductTrackingClient): AnalyticsHandler = client

    fun provideProductEventTrackingHandler(client: ProductEventTrackingClient): AnalyticsHandler = client

    fun providePushTrackingHandler(client: PushTrackingClient): AnalyticsHandler = client

    fun provideSessionTracker(provider: SessionTrackingProvider): SessionTracker = provider
}
