/*
 * Dagger Factory for UserDataRepository: create captures the API and converter Providers, and each
 * get() resolves both and calls newInstance, which builds a new repository from them.
 */
package app.checkout3;

import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.userdata.UserBO;
import com.evtetra.restapi.YourInformationApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserDataRepositoryFactory implements Factory<UserDataRepository> {
    private final Provider<YourInformationApi> yourInformationApiProvider;

    private final Provider<Converter<UserCreateResponseDTO, UserBO>> userConverterProvider;

    private UserDataRepositoryFactory(Provider<YourInformationApi> yourInformationApiProvider,
            Provider<Converter<UserCreateResponseDTO, UserBO>> userConverterProvider) {
        this.yourInformationApiProvider = yourInformationApiProvider;
        this.userConverterProvider = userConverterProvider;
    }

    /**
     * The only way to get a factory, since the constructor is private; the Providers are stored,
     * not called.
     */
    public static UserDataRepositoryFactory create(
            Provider<YourInformationApi> yourInformationApiProvider,
            Provider<Converter<UserCreateResponseDTO, UserBO>> userConverterProvider) {
        return new UserDataRepositoryFactory(yourInformationApiProvider, userConverterProvider);
    }

    /**
     * Builds the repository directly from resolved values, with no Provider involved.
     */
    public static UserDataRepository newInstance(YourInformationApi yourInformationApi,
            Converter<UserCreateResponseDTO, UserBO> userConverter) {
        return new UserDataRepository(yourInformationApi, userConverter);
    }

    @Override
    public UserDataRepository get() {
        // The API Provider is resolved before the converter Provider, matching the constructor's
        // parameter order.
        return newInstance(yourInformationApiProvider.get(), userConverterProvider.get());
    }
}
