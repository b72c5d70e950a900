/*
 * The features that IEFeatureManager is asked whether to switch on.
 */
package com.evtetra.integratedexperience.integration

enum class IEFeature {
    LiveStreamRichText,
    Recommendations,
    TagFiltering,
    VODLiveChatReplay,
}
