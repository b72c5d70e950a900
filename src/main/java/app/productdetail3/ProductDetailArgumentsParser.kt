/*
 * Reads product detail arguments from a Bundle and builds a PdpArguments value, using the injected
 * checker to classify the product number as on-air or TSV.
 */
package app.productdetail3

import android.os.Bundle
import app.productdetail.PdpArguments
import app.productdetail.ProductTypeChecker

class ProductDetailArgumentsParser(
    private val productNumberDetector: ProductTypeChecker
) {

    fun parse(arguments: Bundle): PdpArguments {
        val productNumber = arguments.getString("PRODUCT_NBR") ?: ""
        val shoppingCategory = arguments.getString("SHOPPING_CATEGORY")
        val isIoaDeepLink = arguments.getBoolean("IS_IOA_INTENT_FLAG")
        val isOnAir = productNumberDetector.isOnAir(productNumber)
        val isTsv = productNumberDetector.isTsv(productNumber)
        // The product counts as IOA when the checker reports on-air or the deep-link flag is set;
        // getBoolean gives false when the flag is absent.
        val isIoa = isOnAir || isIoaDeepLink
        // The headline is kept only for non-IOA products and is null otherwise.
        val strHeadline = if (!isIoa) {
            arguments.getString("strHeadline")
        } else {
            null
        }
        val orignSearchTerm = arguments.getString("ORIGINAL_SEARCH_TERM") ?: ""
        val referringProduct = arguments.getString("RELATED_ITEM_REFERRING_PRODUCT") ?: ""
        val rrZone = arguments.getString("PRODUCT_RECOMMENDATION_ZONE") ?: ""
        val rrPosition = arguments.getString("PRODUCT_RECOMMENDATION_POSITION") ?: ""
        val pdpLandingSource = arguments.getString("pdpLandingSource")
        // Quantity falls back to 1 when missing or not an integer: "3" gives 3, "abc" gives 1.
        val quantity = arguments.getString("QUANTITY")?.toIntOrNull() ?: 1
        return PdpArguments(
            productNumber,
            isIoa,
            isOnAir,
            isTsv,
            strHeadline,
            shoppingCategory,
            orignSearchTerm,
            referringProduct,
            rrZone,
            rrPosition,
            pdpLandingSource,
            quantity
        )
    }
}
