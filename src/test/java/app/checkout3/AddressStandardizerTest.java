/*
 * Drives AddressStandardizer, built from AddressStandardizerImpl and wrapped by
 * CheckoutPresenterFactory, against a stub account repository and a config stub that reports
 * downtime. registerUser records the request's addressErrorOccurred flag and answers with
 * objections, the address complaints each test chooses. A Bundle passed to two standardizers
 * carries state between them, so an earlier objection shows up in the next request. The result is
 * either a CartItemsStatus listing the objections or a CartStatusResult with an invalid flag.
 */
package app.checkout3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.checkout4.StatusRequest;
import app.di.factories.CheckoutPresenterFactory;

import com.evtetra.models.bo.checkout.CartBO;
import com.evtetra.models.bo.checkout.LineItemBO;
import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cart.CartItemResponse;
import cart.CartRequest;
import cart.PhoneCustomerRequest;
import cartstatus.CartItemsStatus;
import cartstatus.CartStatus;
import cartstatus.CartStatusResult;
import config.ConfigProvider;
import repository.CartRepository;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import state.CartState;

@RunWith(RobolectricTestRunner.class)
public class AddressStandardizerTest {

    /**
     * One entry per registerUser call, in call order; null means the flag was not set on that
     * request.
     */
    private final List<Boolean> sentFlags = new ArrayList<>();
    /**
     * Returned by the next registerUser call; an empty list means no objections.
     */
    private List<CartItemResponse> objections = Collections.emptyList();

    private final CartRepository accounts = new CartRepository() {
        @Override
        public Single<List<CartItemResponse>> registerUser(CartRequest request) {
            sentFlags.add(request.addressErrorOccurred);
            return Single.just(objections);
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
     * Both state methods report the given downtime flag alongside an empty CartBO.
     */
    private static ConfigProvider downtime(boolean down) {
        return new ConfigProvider() {
            @Override
            public Single<CartState<CartBO>> getState() {
                return Single.just(new CartState<>(new CartBO(), down));
            }

            @Override
            public Single<CartState<CartBO>> getCartState() {
                return Single.just(new CartState<>(new CartBO(), down));
            }
        };
    }

    /**
     * skip sets skipStandardization on each CartRequest the mapper builds. The presenter proxy
     * gets a one-item line list and a predicate that is true for it.
     */
    private AddressStandardizer standardizer(Bundle bundle, boolean skip, boolean down) {
        AddressStandardizerImpl checked = AddressStandardizerImplFactory.provide(bundle, request -> {
            CartRequest cartRequest = new CartRequest();
            cartRequest.skipStandardization = skip;
            return cartRequest;
        }, new CartStateProvider(accounts), new DateFormats(accounts));
        return CheckoutPresenterFactory.proxyCreateCheckoutPresenter(checked, () -> Single.just(Collections.singletonList(new LineItemBO())),
                items -> !items.isEmpty(), downtime(down));
    }

    @Test
    public void anObjectedAddressIsRecordedAndTheNextCheckSaysSo() {
        CartItemResponse billing = new CartItemResponse();
        billing.addressType = "BILLING";
        billing.errorMessage = "unknown street";
        objections = Collections.singletonList(billing);
        Bundle bundle = new Bundle();
        StatusRequest form = new StatusRequest();

        // A billing objection comes back as a CartItemsStatus and marks
        // addressStandardisationErrorOccurred on the form's details.
        CartStatus status = standardizer(bundle, false, false).standardize(form).blockingGet();
        assertEquals("BILLING", ((CartItemsStatus) status).items.get(0).addressType);
        assertTrue(form.details.addressStandardisationErrorOccurred);

        objections = Collections.emptyList();
        standardizer(bundle, false, false).standardize(new StatusRequest()).blockingGet();
        // The first request carried no flag (null). The second, built with the same bundle as the
        // objected run, carries TRUE.
        assertNull(sentFlags.get(0));
        assertEquals(Boolean.TRUE, sentFlags.get(1));
    }

    @Test
    public void aCleanAddressPassesUnlessTheServicesAreDown() {
        // With standardization skipped and services up, the result is valid; with services down,
        // it is invalid even though nothing is skipped.
        CartStatus passed = standardizer(new Bundle(), true, false).standardize(new StatusRequest()).blockingGet();
        assertEquals(false, ((CartStatusResult) passed).invalid);

        CartStatus down = standardizer(new Bundle(), false, true).standardize(new StatusRequest()).blockingGet();
        assertTrue(((CartStatusResult) down).invalid);
    }
}
