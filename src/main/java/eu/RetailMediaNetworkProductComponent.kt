package eu

import components.BaseComponent
import iu.RetailMediaNetworkProduct

/**
 * A CMS retail-media product slot: the sponsored product it carries and the event type, category
 * and filters it is asked for by.
 */
data class RetailMediaNetworkProductComponent(
    val retailMediaNetworkProduct: RetailMediaNetworkProduct,
    val eventType: String?,
    val category: String?,
    val filters: List<String>? = null,
    override val componentType: String = "retail-media-network-product",
) : BaseComponent
