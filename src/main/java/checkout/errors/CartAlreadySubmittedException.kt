/*
 * Signals a cart that was already submitted; as a data class, equality compares message,
 * statusCode and errorCode.
 */
package checkout.errors

data class CartAlreadySubmittedException(override val message: String, private val statusCode: String, private val errorCode: String) :
    RuntimeException()
