/*
 * Converts navigation arguments for the product detail screen into PdpArguments, classifying the
 * product number through the checker and copying the remaining fields across; a missing or
 * non-numeric cart quantity becomes 1.
 */
package app.raldario

import app.productdetail.PdpArguments
import app.productdetail.ProductTypeChecker
import com.evtetra.v2.pdp.compose.ProductDetailArguments

class ProductDetailMapper(private val productNumberDetector: ProductTypeChecker) {

    fun map(arguments: ProductDetailArguments): PdpArguments {
        val productNumber = arguments.getPRODUCTNBR()
        val isStarsOnAir = arguments.isStarsOnAir()
        val isOnAir = productNumberDetector.isOnAir(productNumber)
        val isTsv = productNumberDetector.isTsv(productNumber)
        // A product counts as live if the checker reports it on air or the arguments flag it as
        // stars-on-air; for example, isOnAir false and isStarsOnAir true give isLive true.
        val isLive = isOnAir || isStarsOnAir
        return PdpArguments(
            productNumber,
            isLive = isLive,
            isOnAir = isOnAir,
            isTsv = isTsv,
            airDate = if (!isLive) {
                // The air date is kept only for products that are not live; live products get
                // null.
                arguments.getAirDate()
            } else {
                null
            },
            onAirFlag = arguments.getOnAirFlag(),
            originRequestUrl = arguments.getOriginRequestUrl(),
            price = arguments.getPrice(),
            productDescription = arguments.getProductDescription(),
            prgsName = arguments.getPrgsName(),
            productCondition = arguments.getProductCondition(),
            quantityInCart = arguments.getQuantityInCart()?.toIntOrNull() ?: 1,
            storeNumber = arguments.getStoreNumber(),
            referringItem = arguments.getReferringItem(),
            categoryId = arguments.getCategoryId()
        )
    }
}
