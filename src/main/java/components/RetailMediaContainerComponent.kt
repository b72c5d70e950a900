package components

/**
 * A CMS retail-media slot: the sponsored content asked for by event type, category and filters.
 */
data class RetailMediaContainerComponent(
    val eventType: String?,
    val category: String?,
    val filters: List<String>? = null,
    override val componentType: String = "retail-media-container",
) : BaseComponent
