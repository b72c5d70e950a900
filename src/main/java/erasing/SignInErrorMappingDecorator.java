package erasing;

import com.evtetra.restapi.SignInApi;

/**
 * The SignInApi layer that turns error answers into ApiHttpException.
 */
public class SignInErrorMappingDecorator implements SignInApi {
    private final SignInApi api;

    public SignInErrorMappingDecorator(SignInApi api) {
        this.api = api;
    }
}
