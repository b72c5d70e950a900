/*
 * Wraps a UserCollectionsApi so that reading a collection and adding an element to it both go
 * through the shared RetryDecorator with the caller's token and arguments unchanged. A transient
 * failure (an IOException, a 5xx, or an ApiHttpException marked retryable) makes the call run
 * again, up to the policy's retry count.
 */
package retry;

import com.evtetra.common.model.dto.usercollections.ElementDTO;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;
import com.evtetra.restapi.UserCollectionsApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The UserCollectionsApi layer that repeats the calls that fail for a passing reason, by the retry policy it is built with.
 */
public class UserCollectionsErrorDecorator implements UserCollectionsApi {
    private final RetryDecorator retryDecorator;
    private final UserCollectionsApi api;

    public UserCollectionsErrorDecorator(RetryDecorator retryDecorator, UserCollectionsApi api) {
        this.retryDecorator = retryDecorator;
        this.api = api;
    }

    @Override
    public Single<Response<UserCollectionsDTO>> getUserCollection(String token, String nameQualifier) {
        return retryDecorator.retry(api.getUserCollection(token, nameQualifier));
    }

    @Override
    public Completable addElementToCollection(String token, String collectionId, ElementDTO element) {
        // Uses the Completable overload of retry, so a call with no result follows the same
        // transient-error rule.
        return retryDecorator.retry(api.addElementToCollection(token, collectionId, element));
    }
}
