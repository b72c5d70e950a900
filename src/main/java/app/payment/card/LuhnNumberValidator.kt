package app.payment.card

/**
 * A card family's number rule together with the Luhn checksum: a number passes only both.
 */
class LuhnNumberValidator(
  private val validator: NumberValidator,
  private val luhn: LuhnChecker
) : NumberValidator {

  override fun isValid(number: String): Boolean = validator.isValid(number) && luhn.isValid(number)
}
