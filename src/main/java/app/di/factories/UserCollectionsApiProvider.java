/*
 * Supplies UserCollectionsApi by giving the UserCollectionsApiBuilder from its provider to
 * NetworkModule.provideUserCollectionsApi. get() repeats this on each call, and provide throws if
 * the module returns null.
 */
package app.di.factories;

import app.api.factory.UserCollectionsApiBuilder;
import com.evtetra.restapi.UserCollectionsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserCollectionsApiProvider implements Factory<UserCollectionsApi> {
    /**
     * Not read until get() is called, so creating the factory does not build the API builder.
     */
    private final Provider<UserCollectionsApiBuilder> clientProvider;

    private UserCollectionsApiProvider(Provider<UserCollectionsApiBuilder> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static UserCollectionsApiProvider create(Provider<UserCollectionsApiBuilder> clientProvider) {
        return new UserCollectionsApiProvider(clientProvider);
    }

    public static UserCollectionsApi provide(UserCollectionsApiBuilder clientBuilder) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserCollectionsApi(clientBuilder));
    }

    @Override
    public UserCollectionsApi get() {
        return provide(clientProvider.get());
    }
}
