/*
 * Holds one promotion applied to the cart, with its discount and disclosure.
 */
package com.evtetra.models.bo.checkout.promotions

data class AppliedPromotionsBO(
    val id: String,
    val title: String,
    val discount: Double,
    val disclosure: String,
    val disclosureUrl: String,
    val disclosureRequired: Boolean
)
