package delinquency

/**
 * Tells the shopper that a delinquent account cannot check out.
 */
interface DelinquentErrorObservable {

    fun handle()
}
