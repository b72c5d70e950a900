package retry;

import java.io.IOException;

import api.ApiHttpException;
import retrofit2.HttpException;
import rt0.Completable;
import rt0.q_2;

/**
 * The retry policy the API decorators share: a call that fails for a passing reason (no
 * connection, a 5xx answer, an error marked retryable) is made again, at most retries more times.
 */
public class RetryDecorator {

    private final int retries;

    public RetryDecorator(int retries) {
        this.retries = retries;
    }

    public boolean isTransient(Throwable error) {
        if (error instanceof IOException) {
            return true;
        }
        if (error instanceof HttpException) {
            return ((HttpException) error).code() >= 500;
        }
        ApiHttpException apiError = ApiHttpException.fromThrowable(error);
        return apiError != null && (apiError.retryable || apiError.getStatusCode() >= 500);
    }

    public <T> q_2<T> retry(q_2<T> call) {
        return q_2.a(call.b().retry(retries, this::isTransient));
    }

    public Completable retry(Completable call) {
        return Completable.wrap(call.b().retry(retries, this::isTransient));
    }

    public <T> io.reactivex.rxjava3.core.Single<T> retry(io.reactivex.rxjava3.core.Single<T> call) {
        return call.retry(retries, this::isTransient);
    }

    public io.reactivex.rxjava3.core.Completable retry(io.reactivex.rxjava3.core.Completable call) {
        return call.retry(retries, this::isTransient);
    }
}
