package com.evtetra.restapi;

import preapproval.PreApprovalStatus;

import retrofit2.http.GET;
import retrofit2.http.Path;
import io.reactivex.rxjava3.core.Single;

/**
 * The special-financing service: whether a cart's customer is pre-approved.
 */
public interface SpecialFinancingApi {

    @GET("carts/{cartId}/special-financing/pre-approval")
    Single<PreApprovalStatus> getPreApprovalStatus(@Path("cartId") String cartId);
}
