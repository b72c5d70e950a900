/*
 * Builds CreditTermTextFormatter instances. create stores a provider for the price formatter and
 * one for the context, and each get call reads both and passes them to newInstance.
 */
package app.checkout.cart;

import android.content.Context;

import com.evtetra.common.utils.price.PriceFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreditTermTextFormatterFactory implements Factory<CreditTermTextFormatter> {
    private final Provider<PriceFormatter> priceFormatterProvider;
    /**
     * Should supply the application context, which the formatter's constructor parameter is
     * annotated to receive.
     */
    private final Provider<Context> contextProvider;
    private CreditTermTextFormatterFactory(Provider<PriceFormatter> priceFormatterProvider, Provider<Context> contextProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
        this.contextProvider = contextProvider;
    }

    public static CreditTermTextFormatterFactory create(Provider<PriceFormatter> priceFormatterProvider, Provider<Context> contextProvider) {
        return new CreditTermTextFormatterFactory(priceFormatterProvider, contextProvider);
    }

    public static CreditTermTextFormatter newInstance( PriceFormatter priceFormatter, Context context) {
        return new CreditTermTextFormatter( priceFormatter,  context);
    }

    @Override
    public CreditTermTextFormatter get() {
        // Each call builds a new formatter, and with it a new handler map.
        return newInstance(priceFormatterProvider.get(), contextProvider.get());
    }
}
