/*
 * Builds CheckoutConfig objects from seven injected dependencies. create stores one provider per
 * dependency. Each get() call resolves six of them, passes the SummaryItem.Builder provider
 * through unresolved, and delegates to newInstance. newInstance calls the CheckoutConfig
 * constructor with the arguments in the same positional order, and callers that already hold the
 * dependencies can use it directly.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import core.CheckoutPreferences;
import core.IdGenerator;
import app.resolver.ModelDataResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;
import viewitems.SummaryItem;

public final class CheckoutConfigFactory implements Factory<CheckoutConfig> {
    /**
     * Holds the SummaryItem.Builder source despite its name; it is the only one of the seven
     * providers that get() never resolves.
     */
    private final Provider<SummaryItem.Builder> eventBusProvider;
    private final Provider<IdGenerator> cartProvider;
    private final Provider<ModelValidator> itemsProvider;
    private final Provider<ModelDataResolver> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SettingsRegistry> registryProvider;
    private final Provider<CheckoutPreferences> settingsProvider;

    /**
     * Private, so instances come only through create; none of the stored providers is resolved
     * until get() runs.
     */
    private CheckoutConfigFactory(
            Provider<SummaryItem.Builder> eventBusProvider,
            Provider<IdGenerator> cartProvider,
            Provider<ModelValidator> itemsProvider,
            Provider<ModelDataResolver> analyticsProvider,
            Provider<Context> contextProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<CheckoutPreferences> settingsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.cartProvider = cartProvider;
        this.itemsProvider = itemsProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Takes the providers in the same order as newInstance and the CheckoutConfig constructor.
     * Every parameter has a distinct type, so a misordered argument fails to compile instead of
     * wiring the wrong dependency.
     */
    public static CheckoutConfigFactory create(
            Provider<SummaryItem.Builder> eventBusProvider,
            Provider<IdGenerator> cartProvider,
            Provider<ModelValidator> itemsProvider,
            Provider<ModelDataResolver> analyticsProvider,
            Provider<Context> contextProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<CheckoutPreferences> settingsProvider) {

        return new CheckoutConfigFactory(
                eventBusProvider,
                cartProvider,
                itemsProvider,
                analyticsProvider,
                contextProvider,
                registryProvider,
                settingsProvider);
    }

    /**
     * The eventBus argument is typed javax.inject.Provider of SummaryItem.Builder and is handed to CheckoutConfig
     * unresolved.
     */
    public static CheckoutConfig newInstance(
            javax.inject.Provider<SummaryItem.Builder> eventBus,
            IdGenerator cart,
            ModelValidator items,
            ModelDataResolver analytics,
            Context context,
            SettingsRegistry registry,
            CheckoutPreferences settings) {
        return new CheckoutConfig(
                eventBus,
                cart,
                items,
                analytics,
                context,
                registry,
                settings);
    }

    /**
     * Each call builds a new CheckoutConfig and calls get() again on the six other providers, so
     * whatever scoping those providers apply decides whether the dependencies are shared between
     * configs.
     */
    @Override
    public CheckoutConfig get() {
        // eventBusProvider itself is passed, not its get() result, since newInstance takes the javax.inject.Provider
        // form.
        return newInstance(
                eventBusProvider,
                cartProvider.get(),
                itemsProvider.get(),
                analyticsProvider.get(),
                contextProvider.get(),
                registryProvider.get(),
                settingsProvider.get());
    }
}
