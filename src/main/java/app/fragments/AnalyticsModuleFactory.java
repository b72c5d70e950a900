/*
 * Assembles a ProductErrorDialog from six dependencies: a Context, a ProductCheckoutView, a
 * DialogBuilderFactory, an EventLogger provider, an AnalyticsTracker and a
 * PreviousPageNameProvider. get() resolves five of the providers and forwards the EventLogger
 * provider unresolved. This lets the dialog fetch an EventLogger later, or never. Nothing is
 * cached or null-checked, and each get() returns a new dialog.
 */
package app.fragments;

import android.content.Context;

import app.productdetail.ProductCheckoutView;

import com.evtetra.analytics.AnalyticsTracker;

import dialog.DialogBuilderFactory;

import eventlog.EventLogger;

import to.PreviousPageNameProvider;

public final class AnalyticsModuleFactory implements dagger.internal.Factory<ProductErrorDialog> {
    /**
     * Field names differ from the types they carry. dataProvider yields the ProductCheckoutView,
     * serviceProvider the DialogBuilderFactory, settingsProvider the EventLogger, eventsProvider
     * the AnalyticsTracker and sessionProvider the PreviousPageNameProvider.
     */
    private final dagger.internal.Provider<Context> contextProvider;
    private final dagger.internal.Provider<ProductCheckoutView> dataProvider;
    private final dagger.internal.Provider<DialogBuilderFactory> serviceProvider;
    private final dagger.internal.Provider<EventLogger> settingsProvider;
    private final dagger.internal.Provider<AnalyticsTracker> eventsProvider;
    private final dagger.internal.Provider<PreviousPageNameProvider> sessionProvider;

    /**
     * The constructor is private, so instances come from create(), which forwards its six
     * providers unchanged and in the same order.
     */
    private AnalyticsModuleFactory(dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<ProductCheckoutView> checkoutViewProvider, dagger.internal.Provider<DialogBuilderFactory> dialogBuilderFactoryProvider, dagger.internal.Provider<EventLogger> eventLoggerProvider, dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider, dagger.internal.Provider<PreviousPageNameProvider> sessionManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = checkoutViewProvider;
        this.serviceProvider = dialogBuilderFactoryProvider;
        this.settingsProvider = eventLoggerProvider;
        this.eventsProvider = analyticsTrackerProvider;
        this.sessionProvider = sessionManagerProvider;
    }

    public static AnalyticsModuleFactory create(dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<ProductCheckoutView> checkoutViewProvider, dagger.internal.Provider<DialogBuilderFactory> dialogBuilderFactoryProvider, dagger.internal.Provider<EventLogger> eventLoggerProvider, dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider, dagger.internal.Provider<PreviousPageNameProvider> sessionManagerProvider) {
        return new AnalyticsModuleFactory(contextProvider, checkoutViewProvider, dialogBuilderFactoryProvider, eventLoggerProvider, analyticsTrackerProvider, sessionManagerProvider);
    }

    /**
     * The EventLogger arrives as javax.inject.Provider rather than as an instance, so direct callers must supply
     * that wrapper and no EventLogger is obtained here.
     */
    public static ProductErrorDialog provideAnalytics(Context context, ProductCheckoutView productCheckoutView, DialogBuilderFactory dialogBuilderFactory, javax.inject.Provider<EventLogger> lazy, AnalyticsTracker analyticsTracker, PreviousPageNameProvider previousPageNameProvider) {
        // Builds a new dialog on each call, with arguments in the same order as the parameters. No
        // null check is applied here to the inputs or to the result.
        return new ProductErrorDialog(context, productCheckoutView, dialogBuilderFactory, lazy, analyticsTracker, previousPageNameProvider);
    }

    @Override
    public ProductErrorDialog get() {
        // the event logger provider itself is handed over, not an instance
        return provideAnalytics(this.contextProvider.get(), this.dataProvider.get(), this.serviceProvider.get(), this.settingsProvider, this.eventsProvider.get(), this.sessionProvider.get());
    }
}
