/*
 * Contract for turning a raw product payload into a display label string.
 */
package vg0

import x60.RawPayload

interface ProductLabelProvider {
    fun toDisplayLabel(productDto: RawPayload): String
}
