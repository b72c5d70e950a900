package repository;

import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;

import java.util.List;

import cart.CartItemResponse;
import cart.CartRequest;
import cart.PhoneCustomerRequest;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Creates the checkout customer's account: a full one (its answer lists the addresses the address
 * check objected to, empty when there were none), a guest one, or one for a phone customer.
 */
public interface CartRepository {

    Single<List<CartItemResponse>> registerUser(CartRequest request);

    Completable initiateGuestUser(CartRequest request);

    Single<PhoneCustomerUserDataBO> validatePhoneCustomer(PhoneCustomerRequest request);

    Single<PhoneCustomerUserDataBO> registerPhoneCustomer(PhoneCustomerUserDataBO userData);
}
