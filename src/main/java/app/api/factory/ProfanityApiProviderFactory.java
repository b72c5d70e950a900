/*
 * Supplies ProfanityApiProvider objects to the Dagger graph. Each get() reads the single Retrofit
 * provider and builds a new ProfanityApiProvider, which creates its own ProfanityApi from that
 * Retrofit.
 */
package app.api.factory;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class ProfanityApiProviderFactory implements Factory<ProfanityApiProvider> {
    private final dagger.internal.Provider<Retrofit> retrofit;

    private ProfanityApiProviderFactory(dagger.internal.Provider<Retrofit> retrofitProvider) {
        this.retrofit = retrofitProvider;
    }

    public static ProfanityApiProviderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider) {
        return new ProfanityApiProviderFactory(retrofitProvider);
    }

    public static ProfanityApiProvider newInstance(Retrofit retrofit) {
        return new ProfanityApiProvider(retrofit);
    }

    @Override
    public ProfanityApiProvider get() {
        return newInstance(this.retrofit.get());
    }
}
