package app.productdetail

import com.evtetra.common.di.ApplicationScope

@ApplicationScope
class ProductTypeChecker {

    /**
     * Tests whether the fixed text contains the argument, so "air", "on" or an empty string all
     * return true.
     */
    fun isOnAir(productNumber: String): Boolean =
        "ONAIR".contains(productNumber, ignoreCase = true) ||
            "ON-AIR".contains(productNumber, ignoreCase = true)

    /**
     * Same containment test: "T", "sv" or an empty string return true.
     */
    fun isTsv(productNumber: String): Boolean =
        "TSV".contains(productNumber, ignoreCase = true)
}
