/*
 * Builds and binds the text for promotion content. The link value decides the path. The exact link
 * "QSF" shows a separate TextView with converted HTML whose links open the product detail. Any
 * other non-empty link adds an info icon to the plain text, and tapping it opens that link. An
 * empty link leaves the text unchanged.
 */
package app.productdetail2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.fullscreen.StringIds
import base.CheckoutController
import com.evtetra.common.utils.HtmlTextConverter
import com.evtetra.models.bo.checkout.promotions.ContentBO
import ui.text.factory.ProductInfoRepository
import app.productdetail.PdpNavigator2
import utils.ProductInfoService

/**
 * Builds the content text; a non-empty link other than "QSF" adds an info icon that opens the link.
 */
fun buildContentText(
    contentBO: ContentBO,
    spanWithInfoIconUtils: ProductInfoService,
    navigator: CheckoutController,
    context: Context
): CharSequence {
    // "QSF" is excluded here because bindQsfContent renders that case. An empty or "QSF" link
    // returns the raw text.
    if (contentBO.link.isNotEmpty()
        && contentBO.link != "QSF") {
        // The click callback resolves the link title from the context when tapped, not when the
        // text is built.
        return spanWithInfoIconUtils.withInfoIcon(contentBO.text, {
            openContentLink(navigator, contentBO, context)
        })
    }

    return contentBO.text
}

private fun openContentLink(navigator: CheckoutController, bo: ContentBO, context: Context) {
    navigator.openLink(bo.link, context.getString(StringIds.content_link_title))
}

/**
 * Builds the clickable HTML text whose links open the product detail.
 */
fun buildLinkedHtmlText(
    context: Context,
    htmlTextConverter: HtmlTextConverter,
    spannableLinkClickHandler: ProductInfoRepository,
    pdpNavigator: PdpNavigator2
): Spannable {
    // The HTML string is converted first and then made clickable. A null result becomes an empty
    // Spannable, so callers always get a non-null value.
    return spannableLinkClickHandler.makeLinksClickable(
        htmlTextConverter.convert(context.getString(StringIds.qsf_info_html)),
        true
    ) { url -> openPdpFromLink(pdpNavigator, url) } ?: SpannableString.valueOf("")
}

private fun openPdpFromLink(pdpNavigator: PdpNavigator2, url: String) {
    pdpNavigator.openProductDetail()
}


@Suppress("NestedBlockDepth")
fun TextView.bindQsfContent(
    contentBO: ContentBO,
    spannableLinkClickHandler: ProductInfoRepository,
    pdpNavigator: PdpNavigator2,
    htmlTextConverter: HtmlTextConverter
) {
    // Only the exact link "QSF" shows this view; every other link hides it.
    if (contentBO.link == "QSF") {
        this.visibility = View.VISIBLE
        // LinkMovementMethod is needed so that the clickable spans react to taps.
        movementMethod = LinkMovementMethod()
        this.text = buildLinkedHtmlText(
            context, htmlTextConverter,
            spannableLinkClickHandler, pdpNavigator
        )
    } else {
        this.visibility = View.GONE
    }
}

fun TextView.bindContentText(
    contentBO: ContentBO, spanWithInfoIconUtils: ProductInfoService,
    navigator: CheckoutController
) {
    // The movement method is set before the text so that the info-icon span can receive clicks.
    movementMethod = LinkMovementMethod()
    this.text = buildContentText(contentBO, spanWithInfoIconUtils, navigator, this.context)
}
