package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import br0.e_2;
import br0.j_2;
import core.CheckoutPreferences;
import core.IdGenerator;
import app.resolver.ModelDataResolver;
import viewitems.SummaryItem;

/**
 * Factory for CheckoutConfig. Create, the constructor and newInstance take their seven sources in
 * one order, which must stay in step.
 */
public final class CheckoutConfigFactory implements e_2<CheckoutConfig> {
    private final j_2<SummaryItem.Builder> eventBusProvider;
    private final j_2<IdGenerator> cartProvider;
    private final j_2<ModelValidator> itemsProvider;
    private final j_2<ModelDataResolver> analyticsProvider;
    private final j_2<Context> contextProvider;
    private final j_2<SettingsRegistry> registryProvider;
    private final j_2<CheckoutPreferences> settingsProvider;

    private CheckoutConfigFactory(
            j_2<SummaryItem.Builder> eventBusProvider,
            j_2<IdGenerator> cartProvider,
            j_2<ModelValidator> itemsProvider,
            j_2<ModelDataResolver> analyticsProvider,
            j_2<Context> contextProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<CheckoutPreferences> settingsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.cartProvider = cartProvider;
        this.itemsProvider = itemsProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
        this.registryProvider = registryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CheckoutConfigFactory create(
            j_2<SummaryItem.Builder> eventBusProvider,
            j_2<IdGenerator> cartProvider,
            j_2<ModelValidator> itemsProvider,
            j_2<ModelDataResolver> analyticsProvider,
            j_2<Context> contextProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<CheckoutPreferences> settingsProvider) {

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
     * Each call resolves six sources and builds a new CheckoutConfig.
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
