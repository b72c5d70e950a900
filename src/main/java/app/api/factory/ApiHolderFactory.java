/*
 * Supplies PromotionalEmailOptInApiProvider objects, each built from the Retrofit that the single
 * stored provider returns when get() is called. Unlike most factories in this package, it injects
 * no decorator dependencies.
 */
package app.api.factory;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class ApiHolderFactory implements Factory<PromotionalEmailOptInApiProvider> {
    private final dagger.internal.Provider<Retrofit> retrofit;

    private ApiHolderFactory(dagger.internal.Provider<Retrofit> retrofitProvider) {
        this.retrofit = retrofitProvider;
    }

    public static ApiHolderFactory create(dagger.internal.Provider<Retrofit> retrofitProvider) {
        return new ApiHolderFactory(retrofitProvider);
    }

    public static PromotionalEmailOptInApiProvider newInstance(Retrofit retrofit) {
        return new PromotionalEmailOptInApiProvider(retrofit);
    }

    @Override
    public PromotionalEmailOptInApiProvider get() {
        return newInstance(this.retrofit.get());
    }
}
