/*
 * Decides whether a card number, given as text, passes one rule.
 */
package app.payment.card

interface NumberValidator {

  fun isValid(number: String): Boolean
}
