/*
 * Binds the terms-and-privacy sentence of a submit button module. It loads the sentence, turns the
 * terms and privacy-policy phrases inside it into coloured clickable spans, and shows the result
 * on the layout's terms text view with link movement and accessibility support. URLs come from
 * AppSettings keys. A click posts a tracking event built from the module's SubmitButtonData and
 * then asks the navigator to open the URL, titled with the phrase. bind must set linkColor before
 * addLink runs, because each span copies the field when it is created.
 */
package app.cart2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat

import app.checkout.modules.CommonSubmitButtonModule
import app.res.ResourceIds
import app.res.ColorIds

import com.evtetra.common.di.ApplicationContext
import com.evtetra.common.utils.ForegroundColorClickableSpan
import com.evtetra.views.common.customviews.CommonSubmitButtonLayout

import app.events.TermsClickEvent
import app.events.PrivacyPolicyClickEvent

import app.checkoutmodel.SubmitButtonData

import app.eventbus.AppEventBus

import core.AppSettings

import app.binding.CheckoutController
import app.common.ViewBinder

class TermsAndPrivacyBinder(
    val navigator: CheckoutController,
    @ApplicationContext private val context: Context,
    private val settings: AppSettings,
    private val eventBus: AppEventBus
) : ViewBinder<CommonSubmitButtonLayout, CommonSubmitButtonModule> {
    /**
     * Refreshed on every bind; spans already created keep the colour they were given.
     */
    private var linkColor: Int = 0

    override fun bind(layout: CommonSubmitButtonLayout, moduleView: CommonSubmitButtonModule) {
        linkColor = ContextCompat.getColor(context, ColorIds.linkColor)
        // The !! at the addLink calls throws if either lookup yields null.
        val urlTerms = settings.getString("general-terms", "")
        val urlPrivacy = settings.getString("url-privacy-policy", "")
        val spannable = SpannableString(context.getString(ResourceIds.termsAndPrivacyText))

        val text = context.getString(ResourceIds.termsLinkText)
        addLink(
            spannable,
            urlTerms!!,
            text
        ) {
            eventBus.post(
                TermsClickEvent(
                    (moduleView.getModel() as SubmitButtonData).trackingData
                )
            )
        }
        val title = context.getString(ResourceIds.privacyPolicyLinkText)
        addLink(
            spannable,
            urlPrivacy!!,
            title
        ) {
            eventBus.post(
                PrivacyPolicyClickEvent(
                    (moduleView.getModel() as SubmitButtonData).trackingData
                )
            )
        }
        with(layout.termsTextView) {
            visibility = View.VISIBLE
            this.text = spannable
            isFocusable = true
            // Without LinkMovementMethod the clickable spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Cleared so accessibility reads the spannable text itself.
            contentDescription = null
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.enableAccessibleClickableSpanSupport(layout.termsTextView)
        }
    }


    private fun addLink(spannable: Spannable, url: String, title: String, callback: () -> Unit) {
        val linkStartPos = spannable.toString().indexOf(title)
        spannable.setSpan(
            createLinkSpan(title, url, callback),
            linkStartPos,
            linkStartPos + title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun createLinkSpan(title: String, url: String, callback: () -> Unit): ClickableSpan {
        return TermsLinkSpan(
            callback,
            this,
            url,
            title,
            linkColor
        )
    }

    /**
     * A nested, non-inner class, so it is given the binder explicitly in order to reach navigator
     * when clicked.
     */
    private class TermsLinkSpan(
        private val callback: () -> Unit,
        private val binder: TermsAndPrivacyBinder,
        private val url: String,
        private val title: String,
        color: Int
    ) : ForegroundColorClickableSpan(color) {
        override fun onClick(widget: View) {
            // The tracking event is posted before the page is opened.
            callback()
            binder.navigator.openWebPage(url, title)
        }
    }
}
