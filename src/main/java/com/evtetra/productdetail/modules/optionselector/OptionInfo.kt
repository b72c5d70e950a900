/*
 * Parcelable value holding an option's sequence positions, child quantity, shared option type and
 * optional guide link and title. The three flags each test the type, so at most one of them is
 * true.
 */
package com.evtetra.productdetail.modules.optionselector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionInfo(
    val memberSequenceId: Int = 0,
    val childProductSequenceIndex: Int = 0,
    val childQuantity: Int = 1,
    val sharedOptionType: SharedOptionType = SharedOptionType.NONE,
    val optionGuideUrl: String? = null,
    val optionGuideTitle: String? = null
) : Parcelable {
    val isColor
        get() = sharedOptionType == SharedOptionType.COLOR

    val isSize
        get() = sharedOptionType == SharedOptionType.SIZE

    val isNone
        get() = sharedOptionType == SharedOptionType.NONE
}
