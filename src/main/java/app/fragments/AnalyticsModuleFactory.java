package app.fragments;

import android.content.Context;

import app.productdetail.ProductCheckoutView;

import com.evtetra.analytics.AnalyticsTracker;

import dialog.DialogBuilderFactory;

import eventlog.EventLogger;

import to.PreviousPageNameProvider;

/**
 * Builds a new ProductErrorDialog on every get(); five providers are resolved at once, while the
 * EventLogger provider is passed on unresolved.
 */
public final class AnalyticsModuleFactory implements br0.e_2<ProductErrorDialog> {
    private final br0.j_2<Context> contextProvider;
    private final br0.j_2<ProductCheckoutView> dataProvider;
    private final br0.j_2<DialogBuilderFactory> serviceProvider;
    /**
     * settingsProvider supplies the EventLogger, dataProvider the ProductCheckoutView,
     * eventsProvider the AnalyticsTracker and serviceProvider the DialogBuilderFactory.
     */
    private final br0.j_2<EventLogger> settingsProvider;
    private final br0.j_2<AnalyticsTracker> eventsProvider;
    private final br0.j_2<PreviousPageNameProvider> sessionProvider;

    private AnalyticsModuleFactory(br0.j_2<Context> contextProvider, br0.j_2<ProductCheckoutView> checkoutViewProvider, br0.j_2<DialogBuilderFactory> dialogBuilderFactoryProvider, br0.j_2<EventLogger> eventLoggerProvider, br0.j_2<AnalyticsTracker> analyticsTrackerProvider, br0.j_2<PreviousPageNameProvider> sessionManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = checkoutViewProvider;
        this.serviceProvider = dialogBuilderFactoryProvider;
        this.settingsProvider = eventLoggerProvider;
        this.eventsProvider = analyticsTrackerProvider;
        this.sessionProvider = sessionManagerProvider;
    }

    public static AnalyticsModuleFactory create(br0.j_2<Context> contextProvider, br0.j_2<ProductCheckoutView> checkoutViewProvider, br0.j_2<DialogBuilderFactory> dialogBuilderFactoryProvider, br0.j_2<EventLogger> eventLoggerProvider, br0.j_2<AnalyticsTracker> analyticsTrackerProvider, br0.j_2<PreviousPageNameProvider> sessionManagerProvider) {
        return new AnalyticsModuleFactory(contextProvider, checkoutViewProvider, dialogBuilderFactoryProvider, eventLoggerProvider, analyticsTrackerProvider, sessionManagerProvider);
    }

    /**
     * The EventLogger arrives as javax.inject.Provider rather than as an instance, so direct callers must supply
     * that wrapper and no EventLogger is obtained here.
     */
    public static ProductErrorDialog provideAnalytics(Context context, ProductCheckoutView productCheckoutView, DialogBuilderFactory dialogBuilderFactory, javax.inject.Provider<EventLogger> lazy, AnalyticsTracker analyticsTracker, PreviousPageNameProvider previousPageNameProvider) {
        return new ProductErrorDialog(context, productCheckoutView, dialogBuilderFactory, lazy, analyticsTracker, previousPageNameProvider);
    }

    @Override
    public ProductErrorDialog get() {
        // the event logger provider itself is handed over, not an instance
        return provideAnalytics(this.contextProvider.get(), this.dataProvider.get(), this.serviceProvider.get(), this.settingsProvider, this.eventsProvider.get(), this.sessionProvider.get());
    }
}
