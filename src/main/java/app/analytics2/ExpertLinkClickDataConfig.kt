/*
 * Holds the four link-click fields as a value type, with preset instances in the companion. Since
 * it is a data class, two configs with equal fields compare equal.
 */
package app.analytics2

/**
 * Link-click data used when tracking expert and feed links.
 */
data class ExpertLinkClickDataConfig(
        val eventName: String? = null,
        val linkName: String,
        val linkSection: String,
        val linkCategory: String
) {
    companion object {
        private val EXPERTS = ExpertLinkClickDataConfig(
                linkName = "experts",
                linkSection = "home",
                linkCategory = "home"
        )

        /**
         * This is the only public preset and the only one that sets eventName; the other presets
         * keep it null.
         */
        val NEXT_GEN_FEED = ExpertLinkClickDataConfig(
                eventName = "NextGen Feed",
                linkName = "My Feed",
                linkSection = "nextgen",
                linkCategory = "mh"
        )

        private val EMPTY = ExpertLinkClickDataConfig(
                linkName = "",
                linkSection = "",
                linkCategory = ""
        )
    }
}
