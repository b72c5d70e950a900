package app.repository

import com.evtetra.common.model.dto.cart.ProductNote
import com.evtetra.models.bo.checkout.ProductBO
import rt0.q_2

/**
 * The checkout's products and their warning notes.
 */
interface ProductDataSource {

    fun getProduct(productNumber: String): q_2<ProductBO>

    fun getProductNotes(productNumber: String, warningCodeTypes: String): q_2<List<ProductNote>>
}
