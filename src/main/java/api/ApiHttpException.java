/*
 * Unchecked exception that carries a GenericError, the response headers and an HTTP status code,
 * plus a public retryable flag that the three-argument constructor leaves false. Callers check it
 * with status tests for 400 and 404 or a case-insensitive error-code match. fromThrowable narrows
 * any Throwable to this type or returns null.
 */
package api;

import com.evtetra.common.model.dto.GenericError;

import okhttp3.Headers;

public class ApiHttpException extends RuntimeException {
    private final GenericError error;
    private final Headers headers;
    private final int statusCode;
    public final boolean retryable;

    public ApiHttpException(GenericError error, Headers headers, int statusCode) {
        this(error, headers, statusCode, false);
    }

    public ApiHttpException(GenericError error, Headers headers, int statusCode, boolean retryable) {
        // error must be non-null, because its message becomes this exception's message.
        super(error.getMessage());
        this.error = error;
        this.headers = headers;
        this.statusCode = statusCode;
        this.retryable = retryable;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public GenericError getError() {
        return this.error;
    }

    public Headers getHeaders() {
        return this.headers;
    }

    public boolean isBadRequest() {
        return getStatusCode() == 400;
    }

    public boolean isNotFound() {
        return getStatusCode() == 404;
    }

    public boolean isErrorCode(String errorCode) {
        // errorCode must be non-null; a null code on the error gives false.
        return errorCode.equalsIgnoreCase(getError().getCode());
    }

    public static ApiHttpException fromThrowable(Throwable t) {
        if (t instanceof ApiHttpException) {
            return (ApiHttpException) t;
        }
        return null;
    }
}
