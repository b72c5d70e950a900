/*
 * Holds fixed dp sizes for cards, images and player layout, grouped by the element they size.
 */
package com.evtetra.integratedexperience.ui.theme

import androidx.compose.ui.unit.dp

object Size {
    object AttachmentCard {
        val minimumHeight = 72.dp
        val width = 280.dp
    }

    object LiveStreamCard {
        val width = 160.dp
        val imageHeight = 240.dp
        /**
         * The skeleton sizes equal the real card's, so a loading placeholder takes the same space.
         */
        val skeletonWidth = 160.dp
        val skeletonImageHeight = 240.dp
    }

    object PlayerControls {
        val bottomPadding = 48.dp
        val bottomPaddingWithProductRow = 160.dp
    }

    object ProductImage {
        val small = 64.dp
    }

    object ProfilePicture {
        val medium = 40.dp
    }

    object VideoButtonColumn {
        val bottomPadding = 96.dp
    }
}
