/*
 * Builds UserCollectionsService instances. create stores providers for the API, the auth storage
 * and the collection converter, and each get reads all three once and passes them to newInstance.
 */
package app.checkout.cart;

import collections.UserCollection;

import com.evtetra.common.auth.AuthenticationStorage;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.restapi.UserCollectionsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserCollectionsServiceFactory implements Factory<UserCollectionsService> {
    /**
     * Supplies the API client used for both the fetch and the add request.
     */
    private final Provider<UserCollectionsApi> userCollectionsApiProvider;
    /**
     * Supplies the storage whose token goes with each API call.
     */
    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    /**
     * Supplies the converter applied to every fetched response body.
     */
    private final Provider<Converter<UserCollectionsDTO, UserCollection>> collectionConverterProvider;

    private UserCollectionsServiceFactory(Provider<UserCollectionsApi> userCollectionsApiProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Converter<UserCollectionsDTO, UserCollection>> collectionConverterProvider) {
        this.userCollectionsApiProvider = userCollectionsApiProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.collectionConverterProvider = collectionConverterProvider;
    }

    public static UserCollectionsServiceFactory create(Provider<UserCollectionsApi> userCollectionsApiProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<Converter<UserCollectionsDTO, UserCollection>> collectionConverterProvider) {
        return new UserCollectionsServiceFactory(userCollectionsApiProvider, authenticationStorageProvider, collectionConverterProvider);
    }

    /**
     * Builds a service straight from ready dependencies, in the constructor's argument order.
     */
    public static UserCollectionsService newInstance(UserCollectionsApi api, AuthenticationStorage authenticationStorage, Converter<UserCollectionsDTO, UserCollection> collectionConverter) {
        return new UserCollectionsService(api, authenticationStorage, collectionConverter);
    }

    @Override
    public UserCollectionsService get() {
        // Each call yields a new service; whether services share an API client or storage depends
        // on their providers.
        return newInstance(userCollectionsApiProvider.get(), authenticationStorageProvider.get(), collectionConverterProvider.get());
    }
}
