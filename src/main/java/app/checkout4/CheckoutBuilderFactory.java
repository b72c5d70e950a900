package app.checkout4;

import android.content.Context;

import forms.FormModule;
import pricing.PricingProvider;
import app.data.DataSource;
import app.resolver.ModelDataResolver;

/**
 * Injection factory; each get() returns a new CheckoutModulesBuilder, so module lists are never
 * shared between builders.
 */
public final class CheckoutBuilderFactory implements br0.e_2<CheckoutModulesBuilder> {
    private final br0.j_2<Context> contextProvider;

    private final br0.j_2<OptionItemData> pageProvider;

    private final br0.j_2<DataSource> configProvider;

    private final br0.j_2<ModelDataResolver> mapperProvider;

    private final br0.j_2<ModelValidator> submitterProvider;

    private final br0.j_2<FormModule.Builder> modelProvider;

    private final br0.j_2<PricingProvider> pricingProvider;

    private CheckoutBuilderFactory(br0.j_2<Context> contextProvider,
                                   br0.j_2<OptionItemData> pageProvider, br0.j_2<DataSource> configProvider,
                                   br0.j_2<ModelDataResolver> mapperProvider,
                                   br0.j_2<ModelValidator> submitterProvider,
                                   br0.j_2<FormModule.Builder> modelProvider,
                                   br0.j_2<PricingProvider> pricingProvider) {
        this.contextProvider = contextProvider;
        this.pageProvider = pageProvider;
        this.configProvider = configProvider;
        this.mapperProvider = mapperProvider;
        this.submitterProvider = submitterProvider;
        this.modelProvider = modelProvider;
        this.pricingProvider = pricingProvider;
    }

    public static CheckoutBuilderFactory create(br0.j_2<Context> contextProvider,
                                                br0.j_2<OptionItemData> pageProvider, br0.j_2<DataSource> configProvider, br0.j_2<ModelDataResolver> mapperProvider, br0.j_2<ModelValidator> submitterProvider, br0.j_2<FormModule.Builder> modelProvider, br0.j_2<PricingProvider> pricingProvider) {
        return new CheckoutBuilderFactory(contextProvider, pageProvider, configProvider, mapperProvider, submitterProvider, modelProvider, pricingProvider);
    }

    public static CheckoutModulesBuilder provide(Context contextProvider, javax.inject.Provider<OptionItemData> pageProvider, DataSource configProvider, ModelDataResolver mapperProvider, ModelValidator submitterProvider, javax.inject.Provider<FormModule.Builder> modelProvider, PricingProvider pricingProvider) {
        return new CheckoutModulesBuilder(contextProvider, pageProvider, configProvider, mapperProvider, submitterProvider, modelProvider, pricingProvider);
    }

    @Override
    public CheckoutModulesBuilder get() {
        // pageProvider and modelProvider are passed as providers, and the builder calls get() on
        // them each time it adds a form. Context, config, resolver, validator and pricing are
        // resolved once per builder.
        return provide(contextProvider.get(), pageProvider, configProvider.get(), mapperProvider.get(), submitterProvider.get(), modelProvider, pricingProvider.get());
    }
}
