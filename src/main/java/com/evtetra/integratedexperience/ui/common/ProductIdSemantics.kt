package com.evtetra.integratedexperience.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The id of the product a node shows, for finding its card. */
val ProductId = SemanticsPropertyKey<String>("ProductId")

fun SemanticsPropertyReceiver.setProductId(id: String) {
    this[ProductId] = id
}
