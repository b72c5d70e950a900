package app.criteo;

import br0.e_2;
import br0.i_2;

import com.google.gson.Gson;
import com.evtetra.criteo.api.BeaconApi;

import okhttp3.OkHttpClient;

/**
 * Builds a new BeaconApi through the module on each get(). OkHttpClient and Gson are fetched from
 * their providers at that call, not at construction.
 */
public final class BeaconApiFactory implements e_2<BeaconApi> {
    private final CriteoModule module;

    private final br0.j_2<OkHttpClient> okHttpClientProvider;

    private final br0.j_2<Gson> gsonProvider;

    private BeaconApiFactory(CriteoModule module, br0.j_2<OkHttpClient> okHttpClientProvider, br0.j_2<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public BeaconApi get() {
        return provideBeaconApi(module, okHttpClientProvider.get(), gsonProvider.get());
    }

    public static BeaconApiFactory create(CriteoModule module, br0.j_2<OkHttpClient> okHttpClientProvider, br0.j_2<Gson> gsonProvider) {
        return new BeaconApiFactory(module, okHttpClientProvider, gsonProvider);
    }

    /**
     * Static, so a caller that already has the client and Gson can skip the providers. The result
     * passes through i_2.d before it is returned.
     */
    public static BeaconApi provideBeaconApi(CriteoModule instance, OkHttpClient okHttpClient, Gson gson) {
        return i_2.d(instance.beaconApi(okHttpClient, gson));
    }
}
