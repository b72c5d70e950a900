package app.checkout.cart;

import com.evtetra.common.model.dto.signin.response.SignInResponse;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;

import io.reactivex.rxjava3.core.CompletableSource;

/**
 * Tells the app that a customer account was created or signed in.
 */
public interface CheckoutEventPublisher {

    CompletableSource onUserCreated(UserCreateResponseDTO user);

    CompletableSource onGuestUserCreated(UserCreateResponseDTO user);

    CompletableSource onSignIn(SignInResponse response, boolean fullAccount);
}
