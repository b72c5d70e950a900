/*
 * Holds a labelled link, readable also as text and link.
 */
package com.evtetra.models.bo.checkout.promotions

data class ContentBO(
    val label: String,
    val url: String
) {
    val text: String get() = label

    val link: String get() = url
}
