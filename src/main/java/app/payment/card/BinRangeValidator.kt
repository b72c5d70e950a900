/*
 * Accepts a card number only when it is one of two six-digit prefixes followed by exactly ten
 * digits, sixteen digits in all. The matchers are compiled once, shared by every instance and
 * reset with each input.
 */
package app.payment.card

import java.util.regex.Pattern

class BinRangeValidator : NumberValidator {

  override fun isValid(number: String): Boolean =
    matchesExact604576(number) || matchesExact604581(number)

  private fun matchesExact604581(number: String): Boolean = exact604581Matcher.reset(number).matches()
  private fun matchesExact604576(number: String): Boolean = exact604576Matcher.reset(number).matches()

  companion object {

    // The prefix forms allow zero to ten trailing digits, so a partial entry such as the bare
    // six-digit prefix also matches.
    @JvmField
    val prefix604576Matcher = Pattern.compile("^604576[0-9]{0,10}$").matcher("")
    @JvmField
    val prefix604581Matcher = Pattern.compile("^604581[0-9]{0,10}$").matcher("")

    private val exact604576Matcher = Pattern.compile("^604576[0-9]{10}$").matcher("")
    private val exact604581Matcher = Pattern.compile("^604581[0-9]{10}$").matcher("")
  }
}
