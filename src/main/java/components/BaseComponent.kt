package components

/**
 * A component of a CMS module; its type picks the provider that renders it.
 */
interface BaseComponent {
    val componentType: String
}
