/*
 * Wraps a YourInformationApi so that each of its five calls goes through the shared RetryDecorator
 * with its arguments unchanged; these calls create users, read a user and validate a phone
 * customer. Nothing is kept between calls. Each method builds the wrapped Single once, and the
 * policy subscribes to it again after a transient failure.
 */
package retry;

import com.evtetra.common.model.dto.yourinformation.PhoneCustomerDataValidationDTO;
import com.evtetra.common.model.dto.cart.UserRegistrationDTO;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.YourInformationApi;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;

/**
 * The YourInformationApi layer that makes a call failing for a passing reason again, by the retry policy.
 */
public class YourInformationCachingDecorator implements YourInformationApi {
    private final YourInformationApi api;
    private final RetryDecorator retryDecorator;

    public YourInformationCachingDecorator(YourInformationApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }

    @Override
    public Single<Response<ResponseBody>> createUser(UserRegistrationDTO user, Boolean addressErrorOccurred) {
        // With retries set to 1, an IOException leads to one more attempt. Any error that
        // isTransient rejects reaches the caller at once.
        return retryDecorator.retry(api.createUser(user, addressErrorOccurred));
    }

    @Override
    public Single<Response<ResponseBody>> createFullUser(String globalUserId, UserRegistrationDTO user, Boolean addressErrorOccurred) {
        return retryDecorator.retry(api.createFullUser(globalUserId, user, addressErrorOccurred));
    }

    @Override
    public Single<UserCreateResponseDTO> getUser(String profileId) {
        return retryDecorator.retry(api.getUser(profileId));
    }

    /**
     * Shares its name with the two-argument createUser but returns a different answer type; both
     * are retried in the same way.
     */
    @Override
    public Single<Response<UserCreateResponseDTO>> createUser(UserRegistrationDTO user) {
        return retryDecorator.retry(api.createUser(user));
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> validatePhoneUserUserAccount(PhoneCustomerDataValidationDTO request) {
        return retryDecorator.retry(api.validatePhoneUserUserAccount(request));
    }
}
