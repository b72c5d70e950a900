/*
 * Reports credit scoring compliance by asking the feature management client for the named flag
 * each time the property is read.
 */
package app.compliance

import com.evtetra.common.featuremanagement.FeatureManagementClientProviderCompat
import creditscoring.CreditScoringFeatureSource

class CreditScoringFeatureProvider(
    private val featureManagementClientProviderCompat: FeatureManagementClientProviderCompat,
) : CreditScoringFeatureSource {

    override val isCreditScoringComplianceEnabled: Boolean
        get() = featureManagementClientProviderCompat.provide().isFeatureEnabled("enable-credit-scoring-compliance")
}
