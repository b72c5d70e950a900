/*
 * Holds one line of the promotions summary, with its value and disclosure.
 */
package com.evtetra.models.bo.checkout.promotions

data class PromotionalSummaryItemBO(
    val id: String,
    val title: String,
    val value: Double,
    val disclosure: String,
    val disclosureUrl: String
)
