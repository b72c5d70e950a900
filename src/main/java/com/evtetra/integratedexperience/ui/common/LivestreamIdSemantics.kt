package com.evtetra.integratedexperience.ui.common

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The id of the live stream a node shows, for finding its card. */
val LivestreamId = SemanticsPropertyKey<String>("LivestreamId")

fun SemanticsPropertyReceiver.setLivestreamId(id: String) {
    this[LivestreamId] = id
}
