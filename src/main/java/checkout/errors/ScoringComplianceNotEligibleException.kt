/*
 * Rejects a payment as ineligible under scoring compliance, with a fixed message and a public
 * errorCode.
 */
package checkout.errors

public class ScoringComplianceNotEligibleException(public val errorCode: String) :
    RuntimeException("Scoring Compliance Payment Not Eligible")
