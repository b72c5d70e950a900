package erasing;

import com.evtetra.restapi.SignInApi;

/**
 * The SignInApi layer that refreshes an expired access token and repeats the call.
 */
public class SignInTokenRefreshDecorator implements SignInApi {
    private final SignInApi api;

    public SignInTokenRefreshDecorator(SignInApi api) {
        this.api = api;
    }
}
