package app.checkout3;

import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.userdata.UserBO;
import com.evtetra.restapi.YourInformationApi;

import rt0.q_2;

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
    public q_2<UserBO> getUser(String profileId) {
        return yourInformationApi
                .getUser(profileId)
                .w(userConverter::convert);
    }
}
