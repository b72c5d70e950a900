package session

/**
 * Tells whether the signed-in shopper's token is still valid.
 */
interface OptionItemData {

    fun currentStatus(): TokenStatus

    class TokenStatus(val isExpired: Boolean)
}
