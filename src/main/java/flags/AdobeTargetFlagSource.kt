package flags

/**
 * The Adobe Target A/B flags of the home page, content and cart.
 */
interface AdobeTargetFlagSource {
    fun fetchExperiences()

    fun isQuickLinksVariantA(): Boolean

    fun isQuickLinksVariantB(): Boolean

    fun isNextGenLinkVariantA(): Boolean

    fun isReducedDividersVariantA(): Boolean

    fun isEditItemsVariantA(): Boolean

    fun isNextGenLinkVariantB(): Boolean
}
