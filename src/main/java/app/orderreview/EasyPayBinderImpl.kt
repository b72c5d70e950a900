/*
 * Shows or hides the payments text and its divider together on an order review line item. Null or
 * empty text hides both views. Otherwise the text is set and coloured and both views are shown.
 * The class is open, so subclasses can override this binding.
 */
package app.orderreview

import android.view.View

import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout

import app.orderreviewmodel.DateFormats

import androidx.core.content.ContextCompat

open class EasyPayBinderImpl : EasyPayBinder {

    override fun bindEasyPay(layout: OrderReviewLineItemModuleLayout, model: DateFormats) {
        if (model.paymentsText.isNullOrEmpty()) {
            layout.paymentsView.visibility = View.GONE
            layout.easyPayDividerView.visibility = View.GONE
        } else {
            with(layout.paymentsView) {
                text = model.paymentsText
                setTextColor(
                    ContextCompat.getColor(
                        layout.context,
                        model.paymentsTextColor
                    )
                )
                visibility = View.VISIBLE
            }
            layout.easyPayDividerView.visibility = View.VISIBLE
        }
    }
}
