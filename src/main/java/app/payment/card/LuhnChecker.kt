package app.payment.card

/**
 * The Luhn (mod 10) checksum that the last digit of every card number carries.
 */
class LuhnChecker {

  fun isValid(number: String): Boolean {
    if (number.isEmpty() || number.any { !it.isDigit() }) return false
    var sum = 0
    number.reversed().forEachIndexed { index, char ->
      var digit = char - '0'
      // every second digit from the right is doubled, and 9 taken off a two-digit result
      if (index % 2 == 1) {
        digit *= 2
        if (digit > 9) digit -= 9
      }
      sum += digit
    }
    return sum % 10 == 0
  }
}
