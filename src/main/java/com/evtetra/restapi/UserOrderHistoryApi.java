/*
 * Declares one Retrofit GET for a user's orders, narrowed by product number, a verified-purchase
 * flag and a start date.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.orderhistory.UserProductOrderHistoryDTO;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;

/**
 * A customer's past orders, here those that prove a purchase of a product.
 */
public interface UserOrderHistoryApi {

    /**
     * All three filters are query parameters, and Retrofit drops any that is null from the URL.
     * fromDate is sent exactly as the caller formatted it.
     */
    @GET("users/{globalUserId}/orders")
    Single<UserProductOrderHistoryDTO> getCustomerOrdersForVerifiedPurchaseOfProduct(@Path("globalUserId") String globalUserId,
                                                                                   @Query("productNumber") String productNumber,
                                                                                   @Query("verifiedPurchase") Boolean verifiedPurchase,
                                                                                   @Query("fromDate") String fromDate);
}
