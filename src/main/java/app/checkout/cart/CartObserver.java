package app.checkout.cart;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Completable;

/**
 * Keeps the customer's session in step with the web services: takes up the session an answer
 * carries, and refreshes it.
 */
public interface CartObserver {

    Completable processResponse(Response<?> response);

    Completable refreshSession();
}
