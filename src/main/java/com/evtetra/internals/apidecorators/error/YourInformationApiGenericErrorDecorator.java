/*
 * Wraps a YourInformationApi and sends each of its five calls through checkoutAnalytics.mapErrors,
 * returning the Single that comes back. Arguments and success types are untouched, so only the
 * failure path depends on the mapping.
 */
package com.evtetra.internals.apidecorators.error;

import com.evtetra.common.model.dto.yourinformation.PhoneCustomerDataValidationDTO;
import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.cart.UserRegistrationDTO;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;
import com.evtetra.restapi.YourInformationApi;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;

/**
 * The YourInformationApi layer that hands error answers on as ApiHttpException, by the checkout error mapping it is built with.
 */
public class YourInformationApiGenericErrorDecorator implements YourInformationApi {
    private final YourInformationApi api;
    private final CheckoutAnalytics checkoutAnalytics;

    public YourInformationApiGenericErrorDecorator(YourInformationApi api, CheckoutAnalytics checkoutAnalytics) {
        this.api = api;
        this.checkoutAnalytics = checkoutAnalytics;
    }

    /**
     * The two createUser overloads differ. This one takes the addressErrorOccurred flag and
     * answers with a raw ResponseBody, while the one-argument form answers with a parsed
     * UserCreateResponseDTO.
     */
    @Override
    public Single<Response<ResponseBody>> createUser(UserRegistrationDTO user, Boolean addressErrorOccurred) {
        return checkoutAnalytics.mapErrors(api.createUser(user, addressErrorOccurred));
    }

    /**
     * addressErrorOccurred is a boxed Boolean and is passed on as is, null included.
     */
    @Override
    public Single<Response<ResponseBody>> createFullUser(String globalUserId, UserRegistrationDTO user, Boolean addressErrorOccurred) {
        return checkoutAnalytics.mapErrors(api.createFullUser(globalUserId, user, addressErrorOccurred));
    }

    @Override
    public Single<UserCreateResponseDTO> getUser(String profileId) {
        return checkoutAnalytics.mapErrors(api.getUser(profileId));
    }

    @Override
    public Single<Response<UserCreateResponseDTO>> createUser(UserRegistrationDTO user) {
        return checkoutAnalytics.mapErrors(api.createUser(user));
    }

    /**
     * Phone account validation is mapped like the other calls, and the Response keeps its status
     * and headers.
     */
    @Override
    public Single<Response<UserCreateResponseDTO>> validatePhoneUserUserAccount(PhoneCustomerDataValidationDTO request) {
        return checkoutAnalytics.mapErrors(api.validatePhoneUserUserAccount(request));
    }
}
