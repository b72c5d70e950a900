/*
 * Routes nickname creation through the token-expiry handling of a shared TokenExpirationDecorator
 * and returns whatever Completable refreshOnExpiry gives back.
 */
package decorators;

import com.evtetra.common.model.dto.users.UserNicknameDTO;
import com.evtetra.restapi.UserNicknameApi;
import io.reactivex.rxjava3.core.Completable;
import tokenexpiration.TokenExpirationDecorator;

/**
 * The UserNicknameApi layer that refreshes an expired access token and repeats the call.
 */
public class NicknameTokenExpirationDecorator implements UserNicknameApi {
    private final TokenExpirationDecorator tokenExpirationDecorator;
    private final UserNicknameApi api;

    public NicknameTokenExpirationDecorator(TokenExpirationDecorator tokenExpirationDecorator, UserNicknameApi api) {
        this.tokenExpirationDecorator = tokenExpirationDecorator;
        this.api = api;
    }

    @Override
    public Completable createNickname(String globalUserId, UserNicknameDTO nickname) {
        // The wrapped api's method runs here, once per createNickname call, and refreshOnExpiry
        // receives that one Completable rather than a way to ask for a new one.
        return tokenExpirationDecorator.refreshOnExpiry(api.createNickname(globalUserId, nickname));
    }
}
