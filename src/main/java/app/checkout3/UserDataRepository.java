/*
 * Fetches a user profile by id from YourInformationApi and turns the response DTO into a UserBO
 * through the injected converter.
 */
package app.checkout3;

import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.userdata.UserBO;
import com.evtetra.restapi.YourInformationApi;

import io.reactivex.rxjava3.core.Single;

import repositories.UserRepository;

public class UserDataRepository implements UserRepository {
    private final YourInformationApi yourInformationApi;
    private final Converter<UserCreateResponseDTO, UserBO> userConverter;

    public UserDataRepository(YourInformationApi yourInformationApi,
                              Converter<UserCreateResponseDTO, UserBO> userConverter) {
        this.yourInformationApi = yourInformationApi;
        this.userConverter = userConverter;
    }

    @Override
    public Single<UserBO> getUser(String profileId) {
        // API errors pass through unchanged; the converter runs only on a successful response.
        return yourInformationApi
                .getUser(profileId)
                .map(userConverter::convert);
    }
}
