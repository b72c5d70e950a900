package tokenexpiration;

import java.util.function.Supplier;

import api.ApiHttpException;
import retrofit2.HttpException;
import rt0.Completable;
import rt0.q_2;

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

    public <T> q_2<T> refreshOnExpiry(Supplier<q_2<T>> call) {
        return q_2.a(call.get().b().onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.b().andThen(io.reactivex.rxjava3.core.Single.defer(() -> call.get().b()))
                : io.reactivex.rxjava3.core.Single.error(error)));
    }

    public Completable refreshOnExpiry(Completable call) {
        return Completable.wrap(call.b().onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.b().andThen(call.b())
                : io.reactivex.rxjava3.core.Completable.error(error)));
    }

    /**
     * The call is made again by subscribing to it once more, so it must be a cold one, as
     * Retrofit's are.
     */
    public <T> io.reactivex.rxjava3.core.Single<T> refreshOnExpiry(io.reactivex.rxjava3.core.Single<T> call) {
        return call.onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.b().andThen(call)
                : io.reactivex.rxjava3.core.Single.error(error));
    }

    public io.reactivex.rxjava3.core.Completable refreshOnExpiry(io.reactivex.rxjava3.core.Completable call) {
        return call.onErrorResumeNext(error -> isTokenExpired(error)
                ? tokenRefresh.b().andThen(call)
                : io.reactivex.rxjava3.core.Completable.error(error));
    }
}
