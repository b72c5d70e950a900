/*
 * Declares two Retrofit GET calls that each return an RxJava Single: one reads a product by scope
 * and number, and the other reads that product's notes filtered by warning code types.
 */
package com.evtetra.restapi;

import com.evtetra.common.model.dto.cart.Product;
import com.evtetra.common.model.dto.cart.ProductNote;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Single;

/**
 * The product service the checkout reads products and their notes from.
 */
public interface CheckoutProductApi {

    /**
     * The scope path segment comes before the number.
     */
    @GET("products/{productScope}/{productNumber}")
    Single<Product> getProduct(@Path("productScope") String productScope, @Path("productNumber") String productNumber);

    /**
     * warningCodeTypes goes out as a single query string, and Retrofit leaves it out of the URL
     * when it is null.
     */
    @GET("products/{productNumber}/notes")
    Single<List<ProductNote>> getProductNotesByWarningCodeTypes(@Path("productNumber") String productNumber,
                                                            @Query("warningCodeTypes") String warningCodeTypes);
}
