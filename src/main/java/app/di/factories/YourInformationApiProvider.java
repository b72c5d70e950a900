/*
 * Supplies YourInformationApi by passing the YourInformationApiBuilder from its provider to
 * NetworkModule.provideYourInformationApi. The builder is fetched anew on each get(), and provide
 * throws if the module returns null.
 */
package app.di.factories;

import app.api.factory.YourInformationApiBuilder;
import com.evtetra.restapi.YourInformationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class YourInformationApiProvider implements Factory<YourInformationApi> {
    /**
     * Read only inside get(), so constructing this factory resolves no builder.
     */
    private final Provider<YourInformationApiBuilder> clientProvider;

    private YourInformationApiProvider(Provider<YourInformationApiBuilder> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static YourInformationApiProvider create(Provider<YourInformationApiBuilder> clientProvider) {
        return new YourInformationApiProvider(clientProvider);
    }

    public static YourInformationApi provide(YourInformationApiBuilder clientBuilder) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideYourInformationApi(clientBuilder));
    }

    @Override
    public YourInformationApi get() {
        return provide(clientProvider.get());
    }
}
