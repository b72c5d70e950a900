/*
 * Wraps a CartRepository so that, after a successful registerUser, a speed-buy item kept in
 * checkout storage may be added to the cart before the registered items are returned. The stored
 * item and the flow type are read only once registration has emitted. The converter runs only when
 * all three checks pass. The add request must succeed for registerUser to succeed.
 */
package app.checkout3;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.dto.cart.requestbody.CartItem;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.interfaces.apiobservable.CartObservable;
import com.evtetra.internals.pelmeza.PelmeZaBO;
import com.evtetra.models.bo.userdata.PhoneCustomerUserDataBO;

import cart.CartItemResponse;
import cart.CartRequest;
import cart.PhoneCustomerRequest;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleSource;

import checkout.CheckoutRepository;

import repository.CartRepository;

/**
 * Passes every call to the delegate unchanged except registerUser, which may first add a stored
 * speed-buy item to the cart.
 */
public class PelmeZaCartDecorator implements CartRepository {
    private final CartRepository delegate;
    private final CheckoutRepository sessionStorage;
    private final CartObservable cartObservable;
    /**
     * Used only in withPelmeZaItem, to turn the stored item into the CartItem that addItem sends.
     */
    private final Converter<PelmeZaBO, CartItem> pelmeZaToCartItemConverter;

    public PelmeZaCartDecorator(CartRepository delegate,
                                 CheckoutRepository sessionStorage,
                                 CartObservable cartObservable,
                                 Converter<PelmeZaBO, CartItem> pelmeZaToCartItemConverter) {
        this.delegate = delegate;
        this.sessionStorage = sessionStorage;
        this.cartObservable = cartObservable;
        this.pelmeZaToCartItemConverter = pelmeZaToCartItemConverter;
    }

    @Override
    public Completable initiateGuestUser(CartRequest body) {
        return delegate.initiateGuestUser(body);
    }

    @Override
    public Single<PhoneCustomerUserDataBO> validatePhoneCustomer(PhoneCustomerRequest phoneCustomerRequest) {
        return delegate.validatePhoneCustomer(phoneCustomerRequest);
    }

    @Override
    public Single<List<CartItemResponse>> registerUser(CartRequest body) {
        return delegate.registerUser(body)
                .flatMap(this::withPelmeZaItem);
    }

    // Adds a pending speed-buy item to the cart first, then passes the loaded items on.
    private SingleSource<List<CartItemResponse>> withPelmeZaItem(List<CartItemResponse> list) throws Exception {
        // The cast runs before the null check; a stored value of another type throws here, and
        // flatMap turns that into an error of the registerUser Single.
        PelmeZaBO pelmeZaItem = (PelmeZaBO) sessionStorage.getItem("SIGN_IN_ITEM_TYPE");
        // All three must hold: flow type 1, an item present, and the item not equal to
        // PelmeZaBO.ALL; otherwise the list passes straight through.
        if (sessionStorage.getFlowType() == 1
                && ReferenceCheckerHelper.isNotNull(pelmeZaItem)
                && !PelmeZaBO.ALL.equals(pelmeZaItem)) {
            CartItem pelmeZaCartItem = pelmeZaToCartItemConverter.convert(pelmeZaItem);

            // The addItem result is dropped and replaced with the original list; if addItem fails,
            // registerUser fails even though registration itself succeeded.
            return cartObservable.addItem(pelmeZaCartItem,
                    pelmeZaItem.productNumber, pelmeZaItem.productDescription)
                    .flatMap(delegated -> Single.just(list));
        }

        return Single.just(list);
    }

    @Override
    public Single<PhoneCustomerUserDataBO> registerPhoneCustomer(PhoneCustomerUserDataBO userDataBo) {
        return delegate.registerPhoneCustomer(userDataBo);
    }
}
