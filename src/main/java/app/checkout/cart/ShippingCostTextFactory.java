/*
 * Builds ShippingCostText instances. create keeps providers for the context, the shipping
 * calculator and the price formatter, and each get call reads all three and passes them to
 * newInstance.
 */
package app.checkout.cart;

import android.content.Context;

import com.evtetra.common.utils.price.PriceFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import shipping.ShippingCalculator;

public final class ShippingCostTextFactory implements Factory<ShippingCostText> {
    /**
     * Should supply the application context, from which the new object reads its two labels at
     * construction.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ShippingCalculator> calculatorProvider;
    private final Provider<PriceFormatter> formatterProvider;

    private ShippingCostTextFactory(Provider<Context> contextProvider, Provider<ShippingCalculator> calculatorProvider, Provider<PriceFormatter> formatterProvider) {
        this.contextProvider = contextProvider;
        this.calculatorProvider = calculatorProvider;
        this.formatterProvider = formatterProvider;
    }

    public static ShippingCostTextFactory create(Provider<Context> contextProvider, Provider<ShippingCalculator> calculatorProvider, Provider<PriceFormatter> formatterProvider) {
        return new ShippingCostTextFactory(contextProvider, calculatorProvider, formatterProvider);
    }

    public static ShippingCostText newInstance(Context context, ShippingCalculator shippingCalculator, PriceFormatter priceFormatter) {
        return new ShippingCostText(context, shippingCalculator, priceFormatter);
    }

    @Override
    public ShippingCostText get() {
        // Every call makes a new object, so its labels are read from resources again each time.
        return newInstance(contextProvider.get(), calculatorProvider.get(), formatterProvider.get());
    }
}
