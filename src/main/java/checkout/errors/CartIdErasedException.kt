/*
 * Signals an erased cart id; it extends Exception, not RuntimeException, and data-class equality
 * covers all three fields.
 */
package checkout.errors

data class CartIdErasedException(override val message: String, private val statusCode: String, private val errorCode: String) :
    Exception()
