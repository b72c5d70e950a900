/*
 * Chains NewAccountSetupRepository over a stub CartRepository and wraps the result in
 * PelmeZaCartDecorator. Every side effect is recorded in events, so the test can check their order
 * after registerUser. Only registerUser works on the stub; the other three operations throw. The
 * session's stored item and flow type decide whether the decorator adds that item's product number
 * to the cart after registration.
 */
package app.checkout3;

import static org.junit.Assert.assertEquals;

import com.evtetra.common.model.dto.cart.requestbody.CartItem;
import com.evtetra.internals.pelmeza.PelmeZaBO;
import com.evtetra.models.bo.authentication.UserDataBO;
import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cart.CartItemResponse;
import cart.CartRequest;
import cart.PhoneCustomerRequest;
import checkout.CheckoutRepository;
import repository.CartRepository;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

public class AccountDecoratorsTest {

    /**
     * Shared log of the setup callback, the tracking label and the cart add, in call order;
     * cleared between scenarios.
     */
    private final List<String> events = new ArrayList<>();

    private final CartRepository accounts = new CartRepository() {
        @Override
        public Single<List<CartItemResponse>> registerUser(CartRequest request) {
            return Single.just(Collections.emptyList());
        }

        @Override
        public Completable initiateGuestUser(CartRequest request) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<PhoneCustomerUserDataBO> validatePhoneCustomer(PhoneCustomerRequest request) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Single<PhoneCustomerUserDataBO> registerPhoneCustomer(PhoneCustomerUserDataBO userData) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Builds the chain fresh over the given session, with the tracking repository inside and the
     * cart decorator outside; the asserted order shows setup and tracking before the cart add.
     */
    private CartRepository chain(CheckoutRepository session) {
        CartRepository tracked = new NewAccountSetupRepository(accounts, events::add, session,
                user -> events.add("setup " + user.email));
        return new PelmeZaCartDecorator(tracked, session, (item, productNumber, description) -> {
            events.add("added " + productNumber);
            return Single.just(new CartBO());
        }, speedBuy -> new CartItem());
    }

    @Test
    public void aNewAccountIsTrackedAndTheWaitingSpeedBuyItemGoesToTheCart() {
        CheckoutRepository session = new CheckoutRepository();
        session.setUserData(new UserDataBO(Map.of("email", "ann@example.com")));
        // A10001 is the value that reaches the cart-add lambda as productNumber, giving "added
        // A10001".
        session.putItem("SIGN_IN_ITEM_TYPE", new PelmeZaBO("1", null, null, null, null, "A10001", null, null, null, null, null, null));
        // With flow type 1 the stored item is added after the two setup entries.
        session.setFlowType(1);

        chain(session).registerUser(new CartRequest()).blockingGet();
        assertEquals(List.of("setup ann@example.com", "NEW ACCOUNT SETUP", "added A10001"), events);

        events.clear();
        // With flow type 0 the decorator leaves the cart alone, so only the two setup entries
        // appear.
        session.setFlowType(0);
        chain(session).registerUser(new CartRequest()).blockingGet();
        assertEquals(List.of("setup ann@example.com", "NEW ACCOUNT SETUP"), events);
    }
}
