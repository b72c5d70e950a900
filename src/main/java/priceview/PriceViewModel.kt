package priceview

/**
 * A price text with its content description.
 */
data class PriceViewModel(val text: String, val contentDescription: String) {

    companion object {
        fun empty() = PriceViewModel("", "")
    }
}
