package app.common

import java.math.BigDecimal

object PriceFormatter {

    /**
     * Reads an amount from a displayed price such as "$1,234.50"; a missing or unreadable price is
     * zero.
     */
    fun parseAmount(price: String?): BigDecimal {
        val digits = price?.replace(Regex("[^0-9.\\-]"), "").orEmpty()
        return digits.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
