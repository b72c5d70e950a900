/*
 * Exposes whether a feature is on as a read-only boolean.
 */
package toggle

interface FeatureToggle {
    val isEnabled: Boolean
}
