/*
 * Defines two previews of SearchTextResultCard that use fixed multi-line gardening text. The
 * embedded newline characters split the text into separate lines.
 */
package com.evtetra.integratedexperience.assistant.views.search.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsSearchTextResultKt {

    /**
     * Uses named arguments with isComplete set to true and leaves every other parameter at its
     * default.
     */
    internal val searchTextResultCardPreview: @Composable () -> Unit = {
        SearchTextResultCard(
            text = "To plant roses:\nChoose a sunny spot" +
                    " with well-draining soil.\nDig a whole twice as wide as deep as the rose plant." +
                    "\nMix in some compost and bone meal into the soil.\nPlace the rose plant" +
                    " in the hole and backfill with soil.\nPlace the rose plant in the hole and " +
                    "backfill with soil." + "\nWater the plant thoroughly and add a layer of " +
                    "mulch around he base of the plant to retain moisture.\nFor more tips on " +
                    "how to make your rose garden flourish, check out the post and products below.",
            isComplete = true
        )
    }

    /**
     * Passes its arguments by position, so they must stay in the order of SearchTextResultCard's
     * parameters: Modifier, the text, an empty lambda, then true.
     */
    internal val searchTextResultCardClickablePreview: @Composable () -> Unit = {
        SearchTextResultCard(
            Modifier,
            "Choose a sunny spot with well-draining soil." +
                    "\nDig a whole twice as wide as deep as the rose plant.\nMix in some compost "
                    + "and bone meal into the soil.\n",
            {}, true
        )
    }
}
