/*
 * Supplies a BeaconApi to dependency injection by asking the stored CriteoModule for one, built
 * from an OkHttpClient and a Gson drawn from two providers. create only stores its arguments, and
 * no provider is called until get runs.
 */
package app.criteo;

import com.google.gson.Gson;
import com.evtetra.criteo.api.BeaconApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class BeaconApiFactory implements Factory<BeaconApi> {
    private final CriteoModule module;

    private final dagger.internal.Provider<OkHttpClient> okHttpClientProvider;

    private final dagger.internal.Provider<Gson> gsonProvider;

    private BeaconApiFactory(CriteoModule module, dagger.internal.Provider<OkHttpClient> okHttpClientProvider, dagger.internal.Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public BeaconApi get() {
        // Both providers are queried again on every call, and the module builds its result from
        // what they return, so this factory caches nothing.
        return provideBeaconApi(module, okHttpClientProvider.get(), gsonProvider.get());
    }

    public static BeaconApiFactory create(CriteoModule module, dagger.internal.Provider<OkHttpClient> okHttpClientProvider, dagger.internal.Provider<Gson> gsonProvider) {
        return new BeaconApiFactory(module, okHttpClientProvider, gsonProvider);
    }

    /**
     * Static, so a caller that already has the client and Gson can skip the providers. The result
     * passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BeaconApi provideBeaconApi(CriteoModule instance, OkHttpClient okHttpClient, Gson gson) {
        // A null from beaconApi makes this throw a NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(instance.beaconApi(okHttpClient, gson));
    }
}
