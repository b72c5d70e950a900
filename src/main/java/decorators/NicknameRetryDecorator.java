/*
 * Adds retries to nickname creation: createNickname asks the wrapped api for its Completable and
 * hands it to the shared RetryDecorator, whose result goes back to the caller unchanged. Both
 * collaborators are set once in the constructor.
 */
package decorators;

import com.evtetra.common.model.dto.users.UserNicknameDTO;
import com.evtetra.restapi.UserNicknameApi;
import retry.RetryDecorator;
import io.reactivex.rxjava3.core.Completable;

/**
 * The UserNicknameApi layer that repeats calls that fail for a passing reason.
 */
public class NicknameRetryDecorator implements UserNicknameApi {
    private final RetryDecorator retryDecorator;
    private final UserNicknameApi api;

    public NicknameRetryDecorator(RetryDecorator retryDecorator, UserNicknameApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }

    @Override
    public Completable createNickname(String globalUserId, UserNicknameDTO nickname) {
        return retryDecorator.retry(api.createNickname(globalUserId, nickname));
    }
}
