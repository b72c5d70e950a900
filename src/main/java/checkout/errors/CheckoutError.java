package checkout.errors;

import java.net.HttpURLConnection;

import api.model.ApiError;

/**
 * A checkout call the web services refused, with their error code and message.
 */
public class CheckoutError extends RuntimeException {
    public final ApiError apiError;
    public final int statusCode;

    public CheckoutError(ApiError apiError) {
        this(apiError, HttpURLConnection.HTTP_BAD_REQUEST);
    }

    public CheckoutError(ApiError apiError, int statusCode) {
        super(apiError.getMessage());
        this.apiError = apiError;
        this.statusCode = statusCode;
    }
}
