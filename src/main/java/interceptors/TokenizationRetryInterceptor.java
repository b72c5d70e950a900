package interceptors;

import okhttp3.Request;

/**
 * Retries the calls to the payment tokenization service whatever their method: each one belongs
 * to a tokenization session, so the service answers a repeated call with the same result.
 */
public class TokenizationRetryInterceptor extends RetryInterceptor {

    public TokenizationRetryInterceptor(int retries) {
        super(retries);
    }

    @Override
    protected boolean mayRepeat(Request request) {
        return true;
    }
}
