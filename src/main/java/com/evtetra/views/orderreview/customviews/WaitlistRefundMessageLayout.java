package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;

import orderreview.modules.WaitlistRefundPresenter;

/**
 * The message on a wait-listed line: the customer asks for a refund instead, or takes the request
 * back.
 */
public class WaitlistRefundMessageLayout extends LinearLayout {

    public final Binding binding = new Binding();

    public WaitlistRefundMessageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final class Binding {
        private WaitlistRefundPresenter presenter;

        public void bind(WaitlistRefundPresenter presenter) {
            this.presenter = presenter;
            findViewById(ViewIds.request_refund_button).setOnClickListener(v -> presenter.requestRefund());
            findViewById(ViewIds.cancel_refund_button).setOnClickListener(v -> presenter.cancelRefund());
            w();
        }

        /**
         * Shows the presenter's model again: the button that is not yet done.
         */
        public void w() {
            boolean requested = presenter.getModel().refundRequested;
            findViewById(ViewIds.request_refund_button).setVisibility(requested ? View.GONE : View.VISIBLE);
            findViewById(ViewIds.cancel_refund_button).setVisibility(requested ? View.VISIBLE : View.GONE);
        }
    }
}
