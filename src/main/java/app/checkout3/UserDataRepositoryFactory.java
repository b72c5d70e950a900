package app.checkout3;

import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.userdata.UserBO;
import com.evtetra.restapi.YourInformationApi;

import br0.e_2;
import br0.j_2;

/**
 * Keeps both providers and resolves neither until get(). Each get() builds a new
 * UserDataRepository.
 */
public final class UserDataRepositoryFactory implements e_2<UserDataRepository> {
    private final j_2<YourInformationApi> yourInformationApiProvider;

    private final j_2<Converter<UserCreateResponseDTO, UserBO>> userConverterProvider;

    private UserDataRepositoryFactory(j_2<YourInformationApi> yourInformationApiProvider,
            j_2<Converter<UserCreateResponseDTO, UserBO>> userConverterProvider) {
        this.yourInformationApiProvider = yourInformationApiProvider;
        this.userConverterProvider = userConverterProvider;
    }

    /**
     * Returns a new factory on each call. The API provider comes first and the converter provider
     * second, matching the constructor.
     */
    public static UserDataRepositoryFactory create(
            j_2<YourInformationApi> yourInformationApiProvider,
            j_2<Converter<UserCreateResponseDTO, UserBO>> userConverterProvider) {
        return new UserDataRepositoryFactory(yourInformationApiProvider, userConverterProvider);
    }

    public static UserDataRepository newInstance(YourInformationApi yourInformationApi,
            Converter<UserCreateResponseDTO, UserBO> userConverter) {
        // Skips the providers entirely; get() also ends up here.
        return new UserDataRepository(yourInformationApi, userConverter);
    }

    @Override
    public UserDataRepository get() {
        return newInstance(yourInformationApiProvider.get(), userConverterProvider.get());
    }
}
