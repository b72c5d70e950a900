package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import br0.e_2;
import br0.j_2;
import app.resolver.ModelDataResolver;
import viewitems.SummaryItem;

/**
 * Factory -  provides instance of {@link CheckoutPresenter}.
 */
public final class CheckoutPresenterFactory implements e_2<CheckoutPresenter> {

    private final j_2<Context> contextProvider;
    private final j_2<SettingsRegistry> registryProvider;
    private final j_2<ModelValidator> itemsProvider;
    private final j_2<ModelDataResolver> analyticsProvider;
    private final j_2<SummaryItem.Builder> resourcesProvider;

    /**
     * Arguments come in context, resources, registry, items, analytics order. This matches
     * newInstance, not the field order above.
     */
    private CheckoutPresenterFactory(
            j_2<Context> contextProvider,
            j_2<SummaryItem.Builder> resourcesProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<ModelValidator> itemsProvider,
            j_2<ModelDataResolver> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.resourcesProvider = resourcesProvider;
        this.registryProvider = registryProvider;
        this.itemsProvider = itemsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CheckoutPresenterFactory create(
            j_2<Context> contextProvider,
            j_2<SummaryItem.Builder> resourcesProvider,
            j_2<SettingsRegistry> registryProvider,
            j_2<ModelValidator> itemsProvider,
            j_2<ModelDataResolver> analyticsProvider) {
        return new CheckoutPresenterFactory(
                contextProvider,
                resourcesProvider,
                registryProvider,
                itemsProvider,
                analyticsProvider);
    }

    public static CheckoutPresenter newInstance(
            Context context,
            javax.inject.Provider<SummaryItem.Builder> resources,
            SettingsRegistry registry,
            ModelValidator items,
            ModelDataResolver analytics) {
        return new CheckoutPresenter(context, resources, registry, items, analytics);
    }

    /**
     * Builds a new CheckoutPresenter on each call from the current values of four sources.
     */
    @Override
    public CheckoutPresenter get() {
        // resourcesProvider goes in as it is, not through get(), because newInstance takes a javax.inject.Provider.
        return newInstance(
                contextProvider.get(),
                resourcesProvider,
                registryProvider.get(),
                itemsProvider.get(),
                analyticsProvider.get());
    }
}
