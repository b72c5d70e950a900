/*
 * Supplies CheckoutModulesBuilder instances to a Dagger object graph. On every call, get resolves
 * the context, data source, resolver, validator and pricing providers and builds a new builder.
 * The page and form-builder providers are forwarded unresolved, so the builder calls them when it
 * adds its summary or submit module. The static provide method performs the same construction from
 * instances the caller already has.
 */
package app.checkout4;

import android.content.Context;

import forms.FormModule;
import pricing.PricingProvider;
import app.data.DataSource;
import app.resolver.ModelDataResolver;

public final class CheckoutBuilderFactory implements dagger.internal.Factory<CheckoutModulesBuilder> {
    private final dagger.internal.Provider<Context> contextProvider;

    private final dagger.internal.Provider<OptionItemData> pageProvider;

    private final dagger.internal.Provider<DataSource> configProvider;

    private final dagger.internal.Provider<ModelDataResolver> mapperProvider;

    private final dagger.internal.Provider<ModelValidator> submitterProvider;

    private final dagger.internal.Provider<FormModule.Builder> modelProvider;

    private final dagger.internal.Provider<PricingProvider> pricingProvider;

    /**
     * Private, so instances come only from create. Nothing is resolved until get.
     */
    private CheckoutBuilderFactory(dagger.internal.Provider<Context> contextProvider,
                                   dagger.internal.Provider<OptionItemData> pageProvider, dagger.internal.Provider<DataSource> configProvider,
                                   dagger.internal.Provider<ModelDataResolver> mapperProvider,
                                   dagger.internal.Provider<ModelValidator> submitterProvider,
                                   dagger.internal.Provider<FormModule.Builder> modelProvider,
                                   dagger.internal.Provider<PricingProvider> pricingProvider) {
        this.contextProvider = contextProvider;
        this.pageProvider = pageProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
        this.submitterProvider = submitterProvider;
        this.modelProvider = modelProvider;
        this.pricingProvider = pricingProvider;
    }

    public static CheckoutBuilderFactory create(dagger.internal.Provider<Context> contextProvider,
                                                dagger.internal.Provider<OptionItemData> pageProvider, dagger.internal.Provider<DataSource> configProvider, dagger.internal.Provider<ModelDataResolver> mapperProvider, dagger.internal.Provider<ModelValidator> submitterProvider, dagger.internal.Provider<FormModule.Builder> modelProvider, dagger.internal.Provider<PricingProvider> pricingProvider) {
        return new CheckoutBuilderFactory(contextProvider, pageProvider, configProvider, mapperProvider, submitterProvider, modelProvider, pricingProvider);
    }

    /**
     * Apart from pageProvider and modelProvider, each parameter is an instance even though its
     * name ends in Provider. The arguments are forwarded to the constructor in the same order.
     */
    public static CheckoutModulesBuilder provide(Context contextProvider, javax.inject.Provider<OptionItemData> pageProvider, DataSource configProvider, ModelDataResolver mapperProvider, ModelValidator submitterProvider, javax.inject.Provider<FormModule.Builder> modelProvider, PricingProvider pricingProvider) {
        return new CheckoutModulesBuilder(contextProvider, pageProvider, configProvider, mapperProvider, submitterProvider, modelProvider, pricingProvider);
    }

    @Override
    public CheckoutModulesBuilder get() {
        // The resolved DataSource becomes the builder's moduleConfig. The builder calls nextId on
        // it in its constructor, so every get draws one id from the data source, even if no submit
        // module is ever added.
        return provide(contextProvider.get(), pageProvider, configProvider.get(), mapperProvider.get(), submitterProvider.get(), modelProvider, pricingProvider.get());
    }
}
