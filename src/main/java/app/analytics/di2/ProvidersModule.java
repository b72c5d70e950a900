/*
 * Static builders for the analytics handlers that need no client. Each call creates a new handler
 * wrapped around a new mapper, so no handler or mapper is shared between calls. The no-argument
 * handler factories in this package call these methods, and AnalyticsMapFactory passes its map
 * through identityMap.
 */
package app.analytics.di2;

import analyticscore.AnalyticsHandler;

import com.evtetra.analytics.AnalyticsHandlerType;

import eventtracking.EventTrackingHandler;
import eventtracking.EventTrackingMapper;
import ordertracking.OrderTrackingHandler;
import ordertracking.OrderTrackingMapper;
import pagetracking.PageTrackingHandler;
import pagetracking.PageTrackingMapper;
import searchtracking.SearchTrackingHandler;
import searchtracking.SearchTrackingMapper;

import java.util.Map;

/**
 * Abstract and made up only of static package-private methods, so it is never instantiated and is
 * reachable only from this package.
 */
public abstract class ProvidersModule {

    static AnalyticsHandler providePageTrackingHandler() {
        return new PageTrackingHandler(new PageTrackingMapper());
    }


    static AnalyticsHandler provideEventTrackingHandler() {
        return new EventTrackingHandler(new EventTrackingMapper());
    }


    static AnalyticsHandler provideOrderTrackingHandler() {
        return new OrderTrackingHandler(new OrderTrackingMapper());
    }


    /**
     * Called by SearchTrackingHandlerFactory.provideHandler, which adds the null check.
     */
    static AnalyticsHandler provideSearchTrackingHandler() {
        return new SearchTrackingHandler(new SearchTrackingMapper());
    }


    /**
     * Returns the very same map object, not a copy, so later changes to it are seen by everyone
     * who holds it.
     */
    static Map<AnalyticsHandlerType, AnalyticsHandler> identityMap(Map<AnalyticsHandlerType, AnalyticsHandler> map) {
        return map;
    }
}
