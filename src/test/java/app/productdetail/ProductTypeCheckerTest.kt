/*
 * Checks that the product type checker recognises on-air and TSV pages from the product number
 * alone, accepting on-air in either case and with a hyphen, and rejecting empty, one-letter and
 * ordinary product numbers.
 */
package app.productdetail

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductTypeCheckerTest {

    private val checker = ProductTypeChecker()

    @Test
    fun onAirAndTsvAreRecognisedFromTheProductNumber() {
        assertTrue(checker.isOnAir("ONAIR"))
        assertTrue(checker.isOnAir("on-air"))
        assertTrue(checker.isTsv("TSV"))
    }

    @Test
    fun plainOrMissingProductNumbersAreNeitherOnAirNorTsv() {
        assertFalse(checker.isOnAir(""))
        assertFalse(checker.isOnAir("A"))
        assertFalse(checker.isTsv(""))
        assertFalse(checker.isTsv("T"))
        assertFalse(checker.isTsv("A123456"))
    }
}
