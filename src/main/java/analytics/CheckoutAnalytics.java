/*
 * Maps a failed call's error to ApiHttpException. mapErrors applies this to a Single or
 * Completable, so success values pass through and only errors are rewritten.
 */
package analytics;

import com.evtetra.common.model.dto.GenericError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import api.ApiHttpException;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Turns the web services' error answers into ApiHttpException, carrying the GenericError from the
 * answer's body (or the status line when the body holds none), its headers and status code.
 */
public class CheckoutAnalytics {

    private final Gson gson;

    public CheckoutAnalytics(Gson gson) {
        this.gson = gson;
    }

    public Throwable toApiError(Throwable error) {
        // Anything other than an HTTP error with a response, such as a network IOException, goes
        // back unchanged.
        if (!(error instanceof HttpException) || ((HttpException) error).response() == null) {
            return error;
        }
        Response<?> response = ((HttpException) error).response();
        GenericError genericError = null;
        // try-with-resources closes the error body after its one read. Unreadable or malformed
        // JSON ends up as null, the same as an absent body.
        try (ResponseBody body = response.errorBody()) {
            if (body != null) {
                genericError = gson.fromJson(body.string(), GenericError.class);
            }
        } catch (IOException | JsonParseException e) {
            genericError = null;
        }
        // A body without a message counts as none. For example, a 503 with status message "Service
        // Unavailable" whose body fails to parse becomes GenericError("503", "HTTP 503 Service
        // Unavailable").
        if (genericError == null || genericError.getMessage() == null) {
            genericError = new GenericError(String.valueOf(response.code()), "HTTP " + response.code() + " " + response.message());
        }
        return new ApiHttpException(genericError, response.headers(), response.code());
    }

    public <T> Single<T> mapErrors(Single<T> call) {
        return call.onErrorResumeNext(error -> Single.error(toApiError(error)));
    }

    public Completable mapErrors(Completable call) {
        return call.onErrorResumeNext(error -> Completable.error(toApiError(error)));
    }
}
