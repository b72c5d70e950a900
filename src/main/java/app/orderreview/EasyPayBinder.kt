/*
 * Contract for binding payment text from a DateFormats model onto an order review line item.
 */
package app.orderreview

import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout

import app.orderreviewmodel.DateFormats

interface EasyPayBinder {

    fun bindEasyPay(layout: OrderReviewLineItemModuleLayout, model: DateFormats)
}
