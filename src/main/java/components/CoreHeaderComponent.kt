package components

/**
 * A CMS section header: its title, an optional subtitle and an optional "see all" link.
 */
data class CoreHeaderComponent(
    val title: String,
    val subtitle: String? = null,
    val linkText: String? = null,
    val url: String? = null,
    override val componentType: String = "core-header",
) : BaseComponent
