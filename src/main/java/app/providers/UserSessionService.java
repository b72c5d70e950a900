package app.providers;

import io.reactivex.rxjava3.core.Single;

/**
 * Signs the customer in to the sign-in service with the session they already hold.
 */
public interface UserSessionService {

    Single<SignInRawResponse> signIn();
}
