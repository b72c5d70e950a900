package vn

/** How a CMS container lays out its items; a wide container fits more of them across. */
interface LayoutModifier {

    fun isWide(): Boolean
}
