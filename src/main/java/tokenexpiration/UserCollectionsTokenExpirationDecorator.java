/*
 * Routes UserCollectionsApi calls through TokenExpirationDecorator so that a call refused with 401
 * is made once more after the token refresh completes. Each method builds its call on the wrapped
 * api and passes the Single or Completable on. The decorator subscribes to that same object again
 * on retry, and other errors pass straight through.
 */
package tokenexpiration;

import com.evtetra.common.model.dto.usercollections.ElementDTO;
import com.evtetra.common.model.dto.usercollections.UserCollectionsDTO;
import com.evtetra.restapi.UserCollectionsApi;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The UserCollectionsApi layer that refreshes an expired access token and repeats the call.
 */
public class UserCollectionsTokenExpirationDecorator implements UserCollectionsApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final UserCollectionsApi api;

    public UserCollectionsTokenExpirationDecorator(TokenExpirationDecorator tokenExpirationDecorator, UserCollectionsApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }

    @Override
    public Single<Response<UserCollectionsDTO>> getUserCollection(String token, String nameQualifier) {
        // The retry subscribes to this same call again, so it is made with the same token and
        // nameQualifier arguments.
        return tokenExpirationDecorator.refreshOnExpiry(api.getUserCollection(token, nameQualifier));
    }

    @Override
    public Completable addElementToCollection(String token, String collectionId, ElementDTO element) {
        return tokenExpirationDecorator.refreshOnExpiry(api.addElementToCollection(token, collectionId, element));
    }
}
