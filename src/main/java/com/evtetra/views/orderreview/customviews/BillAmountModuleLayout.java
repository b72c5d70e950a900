/*
 * Builds its view binding after inflation, points trackingView at the amount view and offers tap
 * streams for the whole module and for the details link. Each stream installs a click listener
 * when subscribed and removes it when disposed. release removes both listeners directly.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import databinding.BillAmountBinding;

import models.BillAmountModel;

import io.reactivex.rxjava3.core.Observable;

/**
 * The order review's bill amount; a tap on the module (with an accessibility service on) or on its
 * details link asks for the amount again.
 */
public class BillAmountModuleLayout extends LinearLayout {

    public BillAmountBinding binding;
    public View trackingView;

    public BillAmountModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = new BillAmountBinding(this);
        trackingView = binding.amountView;
    }

    public void setupOffsetIfItNeeds(BillAmountModel model) {
        // Changes only the top padding, to the model's topOffset in pixels.
        setPadding(getPaddingLeft(), model.topOffset, getPaddingRight(), getPaddingBottom());
    }

    public Observable<View> accessibilityClicks() {
        // Listens on the whole layout. Subscribing again replaces the earlier subscription's
        // listener on the view.
        return clicks(this);
    }

    public Observable<View> detailsClicks() {
        return clicks(binding.detailsView);
    }

    public void release() {
        setOnClickListener(null);
        binding.detailsView.setOnClickListener(null);
    }

    private static Observable<View> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(emitter::onNext);
            // Disposing the subscription clears the view's listener, so taps stop reaching the
            // emitter.
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
