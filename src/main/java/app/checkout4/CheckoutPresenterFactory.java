/*
 * Builds CheckoutPresenter objects from a context, a SummaryItem.Builder provider, a settings
 * registry, a model validator and a model data resolver. create stores the providers. get()
 * resolves all of them except the builder provider on each call and passes them to newInstance,
 * which forwards them to the CheckoutPresenter constructor.
 */
package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import app.resolver.ModelDataResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;
import viewitems.SummaryItem;

/**
 * Factory -  provides instance of {@link CheckoutPresenter}.
 */
public final class CheckoutPresenterFactory implements Factory<CheckoutPresenter> {

    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * parameter order of create, newInstance and the CheckoutPresenter constructor has to line up.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SettingsRegistry> registryProvider;
    private final Provider<ModelValidator> itemsProvider;
    private final Provider<ModelDataResolver> analyticsProvider;
    private final Provider<SummaryItem.Builder> resourcesProvider;

    private CheckoutPresenterFactory(
            Provider<Context> contextProvider,
            Provider<SummaryItem.Builder> resourcesProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<ModelValidator> itemsProvider,
            Provider<ModelDataResolver> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.resourcesProvider = resourcesProvider;
        this.registryProvider = registryProvider;
        this.itemsProvider = itemsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The builder provider comes second here, matching newInstance. All five types differ, so a
     * misplaced argument fails to compile.
     */
    public static CheckoutPresenterFactory create(
            Provider<Context> contextProvider,
            Provider<SummaryItem.Builder> resourcesProvider,
            Provider<SettingsRegistry> registryProvider,
            Provider<ModelValidator> itemsProvider,
            Provider<ModelDataResolver> analyticsProvider) {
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
     * Each call makes a new CheckoutPresenter and resolves the four other providers again.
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
