/*
 * Declares Retrofit calls that create a user, upgrade a known global user to a full account, read
 * a user by profile id, and validate a phone customer's data. Those that wrap the reply in
 * Response let the caller read failed statuses.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.yourinformation.PhoneCustomerDataValidationDTO;
import com.evtetra.common.model.dto.cart.UserRegistrationDTO;
import com.evtetra.common.model.dto.yourinformation.UserCreateResponseDTO;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;

/**
 * The customer service checkout uses: creates an account for a new customer, or a full one for a
 * known global user, and reads a customer.
 */
public interface YourInformationApi {

    /**
     * The reply comes back as a raw ResponseBody that the caller parses itself.
     * addressErrorOccurred is sent as a query flag next to the body.
     */
    @POST("users")
    Single<Response<ResponseBody>> createUser(@Body UserRegistrationDTO user,
                                              @Query("addressErrorOccurred") Boolean addressErrorOccurred);

    /**
     * This works like createUser, but posts under the given global user id.
     */
    @POST("users/{globalUserId}/full")
    Single<Response<ResponseBody>> createFullUser(@Path("globalUserId") String globalUserId, @Body UserRegistrationDTO user,
                                                  @Query("addressErrorOccurred") Boolean addressErrorOccurred);

    /**
     * Because this returns an unwrapped Single, a non-2xx reply ends in an error.
     */
    @GET("users/{profileId}")
    Single<UserCreateResponseDTO> getUser(@Path("profileId") String profileId);

    /**
     * This overload posts to the same path as the other createUser, but sends no address flag and
     * parses the reply into UserCreateResponseDTO.
     */
    @POST("users")
    Single<Response<UserCreateResponseDTO>> createUser(@Body UserRegistrationDTO user);

    @POST("users/phone-customers/validation")
    Single<Response<UserCreateResponseDTO>> validatePhoneUserUserAccount(@Body PhoneCustomerDataValidationDTO request);
}
