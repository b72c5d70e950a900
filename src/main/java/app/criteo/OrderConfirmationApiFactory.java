/*
 * Supplies an OrderConfirmationApi to dependency injection: get takes an OkHttpClient and a Gson
 * from the stored providers and passes them, with the stored CriteoModule, to the module's
 * orderConfirmationApi. create only stores references, and the providers are not touched until
 * get.
 */
package app.criteo;

import com.google.gson.Gson;
import com.evtetra.criteo.api.OrderConfirmationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OrderConfirmationApiFactory implements Factory<OrderConfirmationApi> {
    private final CriteoModule module;

    private final dagger.internal.Provider<OkHttpClient> okHttpClientProvider;

    private final dagger.internal.Provider<Gson> gsonProvider;

    private OrderConfirmationApiFactory(CriteoModule module, dagger.internal.Provider<OkHttpClient> okHttpClientProvider, dagger.internal.Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public OrderConfirmationApi get() {
        // Each call draws from both providers again, so whether the client and Gson are shared
        // between calls depends on those providers, not on this factory.
        return provideOrderConfirmationApi(module, okHttpClientProvider.get(), gsonProvider.get());
    }

    public static OrderConfirmationApiFactory create(CriteoModule module, dagger.internal.Provider<OkHttpClient> okHttpClientProvider, dagger.internal.Provider<Gson> gsonProvider) {
        return new OrderConfirmationApiFactory(module, okHttpClientProvider, gsonProvider);
    }

    /**
     * Static, so a caller that already has the client and Gson can skip the providers. The module
     * result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static OrderConfirmationApi provideOrderConfirmationApi(CriteoModule instance, OkHttpClient okHttpClient, Gson gson) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.orderConfirmationApi(okHttpClient, gson));
    }
}
