package retry;

import com.evtetra.common.model.dto.users.UserAttributesDTO;
import com.evtetra.restapi.UserAttributesApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;

/**
 * The UserAttributesApi layer that guards its calls against passing failures: they are repeated
 * by the retry policy.
 */
public class UserAttributesAuthGuardDecorator implements UserAttributesApi {
    private final UserAttributesApi api;
    private final RetryDecorator retryDecorator;

    public UserAttributesAuthGuardDecorator(UserAttributesApi api, RetryDecorator retryDecorator) {
        this.api = api;
        this.retryDecorator = retryDecorator;
    }

    @Override
    public Single<Response<UserAttributesDTO>> getUserAttributes(String globalUserId) {
        return retryDecorator.retry(api.getUserAttributes(globalUserId));
    }
}
