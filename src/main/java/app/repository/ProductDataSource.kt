/*
 * Reads a checkout product by product number, and that product's notes for the given warning code
 * types, each as a one-shot Single.
 */
package app.repository

import com.evtetra.common.model.dto.cart.ProductNote
import com.evtetra.models.bo.checkout.ProductBO
import io.reactivex.rxjava3.core.Single

/**
 * The checkout's products and their warning notes.
 */
interface ProductDataSource {

    fun getProduct(productNumber: String): Single<ProductBO>

    fun getProductNotes(productNumber: String, warningCodeTypes: String): Single<List<ProductNote>>
}
