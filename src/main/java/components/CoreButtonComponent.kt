package components

/**
 * A CMS button: its label and the link it opens.
 */
data class CoreButtonComponent(
    val text: String,
    val url: String,
    override val componentType: String = "core-button",
) : BaseComponent
