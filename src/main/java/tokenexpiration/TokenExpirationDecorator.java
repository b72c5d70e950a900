package tokenexpiration;

import java.util.function.Supplier;

import api.ApiHttpException;
import retrofit2.HttpException;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Handles an expired access token: when a call is refused with 401, the token is refreshed and the
 * call made once more.
 */
public class TokenExpirationDecorator {

    private final Completable tokenRefresh;

    public TokenExpirationDecorator(Completable tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public boolean isTokenExpired(Throwable error) {
        if (error instanceof HttpException) {
            return ((HttpException) error).code() == 401;
        }
        ApiHttpException apiError = ApiHttpException.fromThrowable(error);
        return apiError != null && apiError.getStatusCode() == 401;
    }

    public <T> Single<T> refreshOnExpiry(Supplier<Single<T>> call) {
        return call.get().onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.andThen(Single.defer(() -> call.get()))
                : Single.error(error));
    }

    public Completable refreshOnExpiry(Completable call) {
        return call.onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.andThen(call)
                : Completable.error(error));
    }

    /**
     * The call is made again by subscribing to it once more, so it must be a cold one, as
     * Retrofit's are.
     */
    public <T> Single<T> refreshOnExpiry(Single<T> call) {
        return call.onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.andThen(call)
                : Single.error(error));
    }
}
