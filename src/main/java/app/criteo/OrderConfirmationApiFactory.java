package app.criteo;

import br0.e_2;
import br0.i_2;

import com.google.gson.Gson;
import com.evtetra.criteo.api.OrderConfirmationApi;

import okhttp3.OkHttpClient;

/**
 * Builds a new OrderConfirmationApi through the module on each get(). OkHttpClient and Gson are
 * fetched from their providers at that call, not at construction.
 */
public final class OrderConfirmationApiFactory implements e_2<OrderConfirmationApi> {
    private final CriteoModule module;

    private final br0.j_2<OkHttpClient> okHttpClientProvider;

    private final br0.j_2<Gson> gsonProvider;

    private OrderConfirmationApiFactory(CriteoModule module, br0.j_2<OkHttpClient> okHttpClientProvider, br0.j_2<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public OrderConfirmationApi get() {
        return provideOrderConfirmationApi(module, okHttpClientProvider.get(), gsonProvider.get());
    }

    public static OrderConfirmationApiFactory create(CriteoModule module, br0.j_2<OkHttpClient> okHttpClientProvider, br0.j_2<Gson> gsonProvider) {
        return new OrderConfirmationApiFactory(module, okHttpClientProvider, gsonProvider);
    }

    /**
     * Static, so a caller that already has the client and Gson can skip the providers. The module
     * result passes through i_2.d before it is returned.
     */
    public static OrderConfirmationApi provideOrderConfirmationApi(CriteoModule instance, OkHttpClient okHttpClient, Gson gson) {
        return i_2.d(instance.orderConfirmationApi(okHttpClient, gson));
    }
}
