package app.checkout.cart;

import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;

import rx.CompletableSource;
import rx.SignInSource;

/**
 * Tells the app that a customer account was created or signed in.
 */
public interface CheckoutEventPublisher {

    CompletableSource onUserCreated(UserCreateResponseDTO user);

    CompletableSource onGuestUserCreated(UserCreateResponseDTO user);

    SignInSource onSignIn(SignInResponse response, boolean fullAccount);
}
