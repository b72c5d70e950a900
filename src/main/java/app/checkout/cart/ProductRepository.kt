/*
 * Loads catalog products and their notes from the checkout product API, converting products to
 * business objects.
 */
package app.checkout.cart

import app.configuration.CheckoutConfiguration
import app.repository.ProductDataSource
import com.evtetra.common.model.dto.cart.Product
import com.evtetra.common.model.dto.cart.ProductNote
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.ProductBO
import com.evtetra.restapi.CheckoutProductApi
import io.reactivex.rxjava3.core.Single

class ProductRepository(
        private val api: CheckoutProductApi,
        private val productBoConverter: Converter<Product, ProductBO>,
        private val configuration: CheckoutConfiguration
) : ProductDataSource {

    /**
     * Whitespace stripping runs inside fromCallable, so it happens on subscription; for example
     * "12 345" becomes "12345" before being sent with the configured product scope.
     */
    override fun getProduct(productNumber: String): Single<ProductBO> =
            Single.fromCallable { productNumber.stripWhitespace() }
                    .flatMap { strippedProductNumber ->
                        api.getProduct(
                                configuration.productScope(),
                                strippedProductNumber
                        )
                    }
                    .flatMap { product -> Single.just(productBoConverter.convert(product)) }

    override fun getProductNotes(productNumber: String, warningCodeTypes: String): Single<List<ProductNote>> {
        // Unlike getProduct, the product number goes to the API unchanged and the note list is
        // returned as is.
        return api.getProductNotesByWarningCodeTypes(productNumber, warningCodeTypes)
    }

    /**
     * Removes every whitespace character anywhere in the string, not just at the ends.
     */
    private fun String.stripWhitespace(): String = replace("\\s".toRegex(), "")
}
