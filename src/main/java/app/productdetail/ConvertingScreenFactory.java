/*
 * Dagger factory that builds a ProductTagMapper from a CheckoutDataSource, an OrderCache.Router, a
 * converter from OptionSelectionModel to GroupSetBO and a converter from Date to String. get()
 * resolves the other dependencies to instances but hands the router over as a provider. As a
 * result, the mapper itself decides when, and how often, to ask for a router.
 */
package app.productdetail;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.GroupSetBO;

import app.checkout.data.CheckoutDataSource;

import app.order.OrderCache;

import java.util.Date;

import app.options.OptionSelectionModel;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConvertingScreenFactory implements Factory<ProductTagMapper> {
    private final Provider<CheckoutDataSource> stateProvider;
    private final Provider<OrderCache.Router> routerProvider;
    /**
     * The two converters differ only in their type arguments, which form separate Dagger binding
     * keys. Swapping the generic parameters would therefore request a different binding.
     */
    private final Provider<Converter<OptionSelectionModel, GroupSetBO>> groupSetConverterProvider;
    private final Provider<Converter<Date, String>> dateConverterProvider;

    private ConvertingScreenFactory(Provider<CheckoutDataSource> stateProvider, Provider<OrderCache.Router> routerProvider,
                                    Provider<Converter<OptionSelectionModel, GroupSetBO>> groupSetConverterProvider,
                                    Provider<Converter<Date, String>> dateConverterProvider) {
        this.stateProvider = stateProvider;
        this.routerProvider = routerProvider;
        this.groupSetConverterProvider = groupSetConverterProvider;
        this.dateConverterProvider = dateConverterProvider;
    }

    public static ConvertingScreenFactory create(Provider<CheckoutDataSource> stateProvider,
                                                 Provider<OrderCache.Router> routerProvider,
                                                 Provider<Converter<OptionSelectionModel, GroupSetBO>> groupSetConverterProvider,
                                                 Provider<Converter<Date, String>> dateConverterProvider) {
        return new ConvertingScreenFactory(stateProvider, routerProvider, groupSetConverterProvider,
                dateConverterProvider);
    }

    public static ProductTagMapper newInstance(CheckoutDataSource state, javax.inject.Provider<OrderCache.Router> router,
                                               Converter<OptionSelectionModel, GroupSetBO> groupSetConverter, Converter<Date, String> dateConverter) {
        return new ProductTagMapper(state, router, groupSetConverter, dateConverter);
    }

    @Override
    public ProductTagMapper get() {
        // routerProvider is passed without calling get(). This compiles because newInstance takes
        // a javax.inject.Provider, which the field's Dagger provider type can be passed as.
        return newInstance(stateProvider.get(), routerProvider, groupSetConverterProvider.get(),
                dateConverterProvider.get());
    }
}
