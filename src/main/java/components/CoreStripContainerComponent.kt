package components

import java.io.Serializable

/**
 * A CMS strip: a title over a row ("carousel") or grid ("grid") of tiles, each with a label, an
 * optional image and the link it opens.
 */
data class CoreStripContainerComponent(
    val title: String?,
    val items: List<Item>,
    val layoutType: String = "carousel",
    val trackImpression: Boolean = false,
    val horizontalPadding: Int = 12,
    override val componentType: String = "core-strip",
) : BaseComponent, Serializable {

    data class Item(val label: String, val url: String, val imageUrl: String? = null) : Serializable
}
