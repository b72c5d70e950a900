package producttag

/**
 * Decides whether a speed-buy tag is passed over instead of bought.
 */
interface SpeedBuyDecisionMaker {

    fun shouldSkip(productTag: OrderCache): Boolean
}
