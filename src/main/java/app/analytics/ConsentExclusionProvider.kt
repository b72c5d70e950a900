/*
 * Builds the set of provider ids to exclude from two injected sets and three feature switches.
 * Both lazy sets are resolved on each call and combined into a new mutable set, so the injected
 * sets are not changed.
 */
package app.analytics

import com.evtetra.common.di.ApplicationScope
import dagger.Lazy
import mm.AdobeConfig
import nt.CriteoFeatureConfig
import wm.ExclusionProvider

@ApplicationScope
class ConsentExclusionProvider(
    private val excludedPostingProviders: Lazy<Set<Int>>,
    private val excludedPrivacyConsentProviders: Lazy<Set<Int>>,
    private val adobeConfig: AdobeConfig,
    private val criteoFeatureConfig: CriteoFeatureConfig,
): ExclusionProvider {

    override fun excludedProviders(): Set<Int> {
        val excludedPostingProviders = excludedPostingProviders.get()
        val excludedPrivacyConsentProviders = excludedPrivacyConsentProviders.get()
        // Ids in the privacy consent set are taken out of the posting set, so posting {1, 2, 5}
        // minus consent {2} leaves {1, 5}. The fixed ids below are added after this step, so they
        // are excluded even if the consent set lists them.
        val mutableSet = excludedPostingProviders.minus(excludedPrivacyConsentProviders).toMutableSet()
        // Provider ids are also excluded when their integration is switched off
        if (adobeConfig.isEnabled().not()) {
            mutableSet.add(16)
        }
        if (adobeConfig.isFeatureFlagEnabled().not()) {
            mutableSet.add(128)
        }
        if (criteoFeatureConfig.isEnabled().not()) {
            mutableSet.add(512)
        }
        return mutableSet
    }
}
