package app.providers;

import rx.Single;

/**
 * Signs the customer in to the sign-in service with the session they already hold.
 */
public interface UserSessionService {

    Single<SignInRawResponse> signIn();
}
