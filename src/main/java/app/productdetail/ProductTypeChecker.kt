/*
 * Classifies product numbers by case-insensitive substring: on-air matches ONAIR or ON-AIR
 * anywhere, and TSV matches TSV anywhere.
 */
package app.productdetail

import com.evtetra.common.di.ApplicationScope

@ApplicationScope
class ProductTypeChecker {

    fun isOnAir(productNumber: String): Boolean =
        productNumber.contains("ONAIR", ignoreCase = true) ||
            productNumber.contains("ON-AIR", ignoreCase = true)

    fun isTsv(productNumber: String): Boolean =
        productNumber.contains("TSV", ignoreCase = true)
}
