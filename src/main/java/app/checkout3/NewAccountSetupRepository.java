/*
 * Decorates another cart repository. Guest initiation, phone-customer validation and
 * phone-customer registration pass straight through to the delegate, while a successful
 * registerUser also reports the new account. After the delegate's registration succeeds, the setup
 * tracker receives the current user data from the checkout repository and an analytics event is
 * sent. The delegate's result list is passed on unchanged, and a failed registration triggers no
 * tracking.
 */
package app.checkout3;

import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;

import java.util.List;

import tracking.SetupTracker;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import checkout.CheckoutRepository;

import repository.CartRepository;

import analytics.CartProvider;

import cart.CartItemResponse;
import cart.CartRequest;
import cart.PhoneCustomerRequest;

public class NewAccountSetupRepository implements CartRepository {
    private final CartRepository delegate;
    private final CartProvider analytics;
    private final CheckoutRepository userDataProvider;
    private final SetupTracker tracker;

    public NewAccountSetupRepository(CartRepository delegate, CartProvider analytics, CheckoutRepository userDataProvider, SetupTracker tracker) {
        this.delegate = delegate;
        this.analytics = analytics;
        this.userDataProvider = userDataProvider;
        this.tracker = tracker;
    }

    @Override
    public Completable initiateGuestUser(CartRequest request) {
        return delegate.initiateGuestUser(request);
    }

    @Override
    public Single<PhoneCustomerUserDataBO> validatePhoneCustomer(PhoneCustomerRequest request) {
        return delegate.validatePhoneCustomer(request);
    }

    @Override
    public Single<List<CartItemResponse>> registerUser(CartRequest request) {
        // doOnSuccess runs the tracking before the list reaches subscribers. If tracking throws,
        // the subscriber gets that error instead of the list.
        return delegate.registerUser(request)
                .doOnSuccess(code -> trackAccountSetup(code));
    }

    @Override
    public Single<PhoneCustomerUserDataBO> registerPhoneCustomer(PhoneCustomerUserDataBO request) {
        return delegate.registerPhoneCustomer(request);
    }

    /**
     * The list argument is unused. User data is read at success time, so it reflects whatever the
     * checkout repository holds after registration.
     */
    private void trackAccountSetup(List code) throws Exception {
        tracker.track(userDataProvider.getUserData());
        analytics.trackEvent("NEW ACCOUNT SETUP");
    }
}
