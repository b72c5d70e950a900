/*
 * An immutable tag built through its nested Builder: each setter stores one value and returns the
 * same builder, and build hands the builder to the private constructor, which copies each value
 * into a read-only property. toBuilder goes the other way, filling a fresh Builder from every
 * property, so a changed copy is made as tag.toBuilder().size(x).build() while the original stays
 * as it was.
 */
package producttag

/**
 * The product tag the page hands to add to cart and speed buy: what is bought, in which option,
 * where the shopper came from, and how the tag is shown. Built with [Builder]; [toBuilder] copies
 * it for a change.
 */
class OrderCache private constructor(builder: Builder) {

    /**
     * Each property is read from the builder once, when the object is made, so later changes to
     * that builder do not reach this instance.
     */
    val id: String? = builder.id
    val color: String? = builder.color
    val size: String? = builder.size
    val shoppingCategory: String? = builder.shoppingCategory
    val requestType: String? = builder.requestType
    val productNumber: String? = builder.productNumber
    val searchTerm: String? = builder.searchTerm
    val referringItem: String? = builder.referringItem
    val brandName: String? = builder.brandName
    val contractId: String? = builder.contractId
    val statusCode: String? = builder.statusCode
    /**
     * When left unset, these take the builder's defaults: tagType 0, the flag false and priority
     * 0.
     */
    val tagType: Int = builder.tagType
    val isPelmeZaAllowed: Boolean = builder.pelmeZaAllowed
    val priority: Long = builder.priority

    /**
     * Passes all fourteen properties back; a property added to the class must be added here too,
     * or copies would quietly drop it to its default.
     */
    fun toBuilder(): Builder = Builder().id(id).color(color).size(size).shoppingCategory(shoppingCategory)
        .requestType(requestType).productNumber(productNumber).searchTerm(searchTerm)
        .referringItem(referringItem).brandName(brandName).contractId(contractId).statusCode(statusCode)
        .tagType(tagType).pelmeZaAllowed(isPelmeZaAllowed).priority(priority)

    class Builder {
        // internal keeps these fields within this module, so outside code sets them only through
        // the fluent setters.
        internal var id: String? = null
        internal var color: String? = null
        internal var size: String? = null
        internal var shoppingCategory: String? = null
        internal var requestType: String? = null
        internal var productNumber: String? = null
        internal var searchTerm: String? = null
        internal var referringItem: String? = null
        internal var brandName: String? = null
        internal var contractId: String? = null
        internal var statusCode: String? = null
        internal var tagType: Int = 0
        internal var pelmeZaAllowed: Boolean = false
        internal var priority: Long = 0L

        fun id(id: String?) = apply { this.id = id }
        fun color(color: String?) = apply { this.color = color }
        fun size(size: String?) = apply { this.size = size }
        fun shoppingCategory(shoppingCategory: String?) = apply { this.shoppingCategory = shoppingCategory }
        fun requestType(requestType: String?) = apply { this.requestType = requestType }
        fun productNumber(productNumber: String?) = apply { this.productNumber = productNumber }
        fun searchTerm(searchTerm: String?) = apply { this.searchTerm = searchTerm }
        fun referringItem(referringItem: String?) = apply { this.referringItem = referringItem }
        fun brandName(brandName: String?) = apply { this.brandName = brandName }
        fun contractId(contractId: String?) = apply { this.contractId = contractId }
        fun statusCode(statusCode: String?) = apply { this.statusCode = statusCode }
        fun tagType(tagType: Int) = apply { this.tagType = tagType }
        fun pelmeZaAllowed(pelmeZaAllowed: Boolean) = apply { this.pelmeZaAllowed = pelmeZaAllowed }
        fun priority(priority: Long) = apply { this.priority = priority }
        // May be called more than once; each call makes a new instance from the builder's current
        // values.
        fun build() = OrderCache(this)
    }
}
