package creditscoring

/**
 * Whether the credit-scoring compliance feature is on.
 */
interface CreditScoringFeatureSource {
    val isCreditScoringComplianceEnabled: Boolean
}
