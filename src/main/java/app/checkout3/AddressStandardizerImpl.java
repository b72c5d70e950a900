/*
 * Converts a status request into a cart request, then either hands it to the fallback's createUser
 * when the request skips standardization, or asks the cart state provider for a status. The Bundle
 * carries an address-error flag from one call to the next. A CartItemsStatus result sets the flag.
 * Every later request sent to the provider then carries addressErrorOccurred set to true.
 */
package app.checkout3;

import android.os.Bundle;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.utils.converters.Converter;

import cartstatus.CartItemsStatus;
import cartstatus.CartStatus;

import app.checkout4.StatusRequest;

import cart.CartRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

@ScreenScope
public class AddressStandardizerImpl implements AddressStandardizer {

    private final Bundle bundle;
    private final Converter<StatusRequest, CartRequest> converter;
    private final CartStateProvider service;
    private final DateFormats fallback;

    public AddressStandardizerImpl(Bundle bundle, Converter<StatusRequest, CartRequest> converter, CartStateProvider service, DateFormats fallback) {
        this.bundle = bundle;
        this.service = service;
        this.converter = converter;
        this.fallback = fallback;
    }

    @Override
    public Single<CartStatus> standardize(StatusRequest item) {
        // The conversion runs inside map at subscription time, so a converter exception arrives as
        // an error signal. The original item is kept so the success callback can update it.
        return Single.just(item).map(converter::convert)
                .flatMap(res -> standardizeAddress(item, res));
    }

    private SingleSource<CartStatus> standardizeAddress(StatusRequest item, CartRequest res) throws Exception {
        if (res.skipStandardization) {
            return fallback.createUser(res);
        } else {
            // The Boolean is set to true or left null, never false. The bundle key is only written
            // by recordStandardizationError after an earlier CartItemsStatus result.
            res.addressErrorOccurred = (bundle.containsKey("IS_ADDRESS_STANDARDISATION_ERROR_OCCURRED")) ? true : null;
            // Only the provider path records errors; the fallback path never touches the bundle or
            // the request details.
            return service.getCartState(res).doOnSuccess(status -> handleResult(item, status));
        }
    }

    private void handleResult(StatusRequest item, CartStatus cartStatus) throws Exception {
        recordStandardizationError(cartStatus, item);
    }

    /**
     * Only a CartItemsStatus result marks the error. It writes both the bundle key read by
     * standardizeAddress and the request's own details flag. Any other status leaves both
     * untouched.
     */
    void recordStandardizationError(CartStatus status, StatusRequest checkout) {
        if (status instanceof CartItemsStatus) {
            bundle.putBoolean("IS_ADDRESS_STANDARDISATION_ERROR_OCCURRED", true);
            checkout.details.addressStandardisationErrorOccurred = true;
        }
    }
}
