package lm

/**
 * Syncs the shop-menu header and PLP list-view A/B variants and answers which one is on.
 */
interface Syncer {
    fun syncNavHeaders()

    fun getNavVariant(): String

    fun syncPlpListView()

    fun isPlpVariantA(): Boolean
}
