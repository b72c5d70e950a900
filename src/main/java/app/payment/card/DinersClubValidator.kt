/*
 * Checks card numbers by start digits and length: 36 or 309 give 14 digits, while 38 or 39 give
 * 16. isValidPrefix accepts partial entries starting 36 or 309.
 */
package app.payment.card

import java.util.regex.Pattern

class DinersClubValidator : NumberValidator {

  override fun isValid(number: String): Boolean = dinersMatcher.reset(number).matches()

  fun isValidPrefix(number: String): Boolean = prefixMatcher.reset(number).matches()

  companion object {

    private val dinersMatcher = Pattern
      .compile("^36[0-9]{12}|^38[0-9]{14}|^39[0-9]{14}|^309[0-9]{11}$")
      .matcher("")

    private val prefixMatcher = Pattern
      .compile("^36[0-9]{0,12}|^309[0-9]{0,11}$")
      .matcher("")
  }
}
