package app.productdetail;

import br0.e_2;
import br0.j_2;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.GroupSetBO;

import app.checkout.data.CheckoutDataSource;

import app.order.OrderCache;

import java.util.Date;

import app.options.OptionSelectionModel;

public final class ConvertingScreenFactory implements e_2<ProductTagMapper> {
    private final j_2<CheckoutDataSource> stateProvider;
    private final j_2<OrderCache.Router> routerProvider;
    private final j_2<Converter<OptionSelectionModel, GroupSetBO>> groupSetConverterProvider;
    private final j_2<Converter<Date, String>> dateConverterProvider;

    private ConvertingScreenFactory(j_2<CheckoutDataSource> stateProvider, j_2<OrderCache.Router> routerProvider,
                                    j_2<Converter<OptionSelectionModel, GroupSetBO>> groupSetConverterProvider,
                                    j_2<Converter<Date, String>> dateConverterProvider) {
        this.stateProvider = stateProvider;
        this.routerProvider = routerProvider;
        this.groupSetConverterProvider = groupSetConverterProvider;
        this.dateConverterProvider = dateConverterProvider;
    }

    public static ConvertingScreenFactory create(j_2<CheckoutDataSource> stateProvider,
                                                 j_2<OrderCache.Router> routerProvider,
                                                 j_2<Converter<OptionSelectionModel, GroupSetBO>> groupSetConverterProvider,
                                                 j_2<Converter<Date, String>> dateConverterProvider) {
        return new ConvertingScreenFactory(stateProvider, routerProvider, groupSetConverterProvider,
                dateConverterProvider);
    }

    public static ProductTagMapper newInstance(CheckoutDataSource state, javax.inject.Provider<OrderCache.Router> router,
                                               Converter<OptionSelectionModel, GroupSetBO> groupSetConverter, Converter<Date, String> dateConverter) {
        return new ProductTagMapper(state, router, groupSetConverter, dateConverter);
    }

    @Override
    public ProductTagMapper get() {
        return newInstance(stateProvider.get(), routerProvider, groupSetConverterProvider.get(),
                dateConverterProvider.get());
    }
}
