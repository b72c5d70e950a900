package com.evtetra.restapi;

import com.evtetra.common.model.dto.cart.Product;
import com.evtetra.common.model.dto.cart.ProductNote;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rt0.q_2;

/**
 * The product service the checkout reads products and their notes from.
 */
public interface CheckoutProductApi {

    @GET("products/{productScope}/{productNumber}")
    q_2<Product> getProduct(@Path("productScope") String productScope, @Path("productNumber") String productNumber);

    @GET("products/{productNumber}/notes")
    q_2<List<ProductNote>> getProductNotesByWarningCodeTypes(@Path("productNumber") String productNumber,
                                                            @Query("warningCodeTypes") String warningCodeTypes);
}
