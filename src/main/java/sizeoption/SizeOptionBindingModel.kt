/*
 * Size-option binding model that passes every property straight to OptionBindingModel, plus a
 * shared list holding one option per Style.
 */
package sizeoption

import productstyle.SelectionAts
import productstyle.Style

data class SizeOptionBindingModel(
    override val style: Style,
    override val displayName: String,
    override val swatchImageUrl: String? = null,
    override val swatchImageUrlSized: String? = null,
    override val isSelected: Boolean = false,
    override val selectionAts: SelectionAts? = null,
    override val hasMarkDown: Boolean = false,
    override val index: Int = 0
) : OptionBindingModel(
    style,
    displayName,
    swatchImageUrl,
    swatchImageUrlSized,
    isSelected,
    selectionAts,
    hasMarkDown,
    index
) {
    companion object {
        /**
         * Built once when the companion is first loaded, in Style.all() order. Each entry sets
         * only style and displayName, with a null display name becoming "". Every other field
         * keeps its default: unselected and index 0.
         */
        val sizeOptions = Style.all().map { style ->
            SizeOptionBindingModel(style = style, displayName = style.displayName ?: "")
        }
    }
}
