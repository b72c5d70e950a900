/*
 * Dagger Factory that produces CartPriceHelper instances from three providers. create stores the
 * providers, get builds a new helper on each call, and newInstance builds one directly from
 * dependencies the caller has already resolved.
 */
package app.checkout;

import android.content.Context;

import checkout.CartPriceBuilder;
import checkout.PriceModel;
import model.ModelProvider;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartPriceSourceFactory implements Factory<CartPriceHelper> {
    /**
     * Kept as a provider and passed to CartPriceHelper as is, so it is never resolved in get().
     */
    private final Provider<CartPriceBuilder> priceProvider;

    private final Provider<ModelProvider<PriceModel>> listProvider;

    private final Provider<Context> contextProvider;

    private CartPriceSourceFactory(Provider<CartPriceBuilder> priceProvider, Provider<ModelProvider<PriceModel>> listProvider, Provider<Context> contextProvider) {
        this.priceProvider = priceProvider;
        this.listProvider = listProvider;
        this.contextProvider = contextProvider;
    }

    public static CartPriceSourceFactory create(Provider<CartPriceBuilder> priceProvider, Provider<ModelProvider<PriceModel>> listProvider, Provider<Context> contextProvider) {

        return new CartPriceSourceFactory(priceProvider, listProvider, contextProvider);

    }

    /**
     * Bypasses the providers, so the caller supplies the Lazy builder, the resolved model provider
     * and the Context.
     */
    public static CartPriceHelper newInstance(Lazy<CartPriceBuilder> priceProvider, ModelProvider<PriceModel> listProvider, Context contextProvider) {
        return new CartPriceHelper(priceProvider, listProvider, contextProvider);
    }

    @Override
    public CartPriceHelper get() {
        // Each call resolves listProvider and contextProvider again and returns a fresh helper;
        // nothing is cached here.
        return new CartPriceHelper(priceProvider, listProvider.get(), contextProvider.get());
    }
}
