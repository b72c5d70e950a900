package retry;

import java.io.IOException;

import api.ApiHttpException;
import retrofit2.HttpException;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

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

    public <T> Single<T> retry(Single<T> call) {
        return call.retry(retries, this::isTransient);
    }

    public Completable retry(Completable call) {
        return call.retry(retries, this::isTransient);
    }
}
