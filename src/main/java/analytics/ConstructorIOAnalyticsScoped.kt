package analytics

import constructorio.ConstructorIOClient

/**
 * Gives the analytics code the Constructor.io client for the length of one call.
 */
class ConstructorIOAnalyticsScoped(private val constructorIO: ConstructorIOClient) {
    fun withConstructorIO(block: (ConstructorIOClient) -> Unit) = block(constructorIO)
}
