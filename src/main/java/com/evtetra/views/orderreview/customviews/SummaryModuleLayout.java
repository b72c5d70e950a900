/*
 * Shows the order totals. onFinishInflate caches the child views, and callers then push texts,
 * visibilities and item rows through the setters. recycle clears the rows and hides the info icon
 * before the view is reused. Binding writes an accessibility description, made of the header text
 * and the total, onto the totals block.
 */
package com.evtetra.views.orderreview.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

import java.util.Map;

import models.SummaryModel;

/**
 * The order review's totals: a header, one row per summary line, the total and the savings.
 */
public class SummaryModuleLayout extends LinearLayout {

    /**
     * Exists from construction, but setModel uses totalsView, so call it only after inflation.
     */
    public final Binding binding = new Binding();
    public View totalsView;
    public View trackingView;
    private TextView headerView;
    private TextView subHeaderView;
    private TextView beforeTaxView;
    private LinearLayout itemsView;
    private TextView totalView;
    private TextView savingsView;
    private View downTimeInfoIcon;

    public SummaryModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(ViewIds.summary_header);
        subHeaderView = findViewById(ViewIds.summary_sub_header);
        beforeTaxView = findViewById(ViewIds.summary_before_tax);
        itemsView = findViewById(ViewIds.summary_items);
        totalView = findViewById(ViewIds.summary_total);
        savingsView = findViewById(ViewIds.summary_savings);
        downTimeInfoIcon = findViewById(ViewIds.summary_down_time_info);
        totalsView = findViewById(ViewIds.summary_totals);
        // trackingView is the header view itself, not a separate child.
        trackingView = headerView;
    }

    public void setupOffsetIfItNeeds(SummaryModel model) {
        // Only the top padding changes, set to model.topOffset in pixels.
        setPadding(getPaddingLeft(), model.topOffset, getPaddingRight(), getPaddingBottom());
    }

    public void setSummaryHeaderText(String text) {
        headerView.setText(text);
    }

    public void setupHeaderVisibility(boolean visible) {
        headerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setupSubHeaderVisibility(boolean visible) {
        subHeaderView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setupBeforeTaxVisibility(boolean visible) {
        beforeTaxView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItems(SummaryModel model) {
        // Clearing first keeps repeated calls from stacking rows, and an empty map leaves no rows.
        // Each entry becomes one TextView, in the map's iteration order; for example, key Shipping
        // with value 4.99 gives 'Shipping 4.99'.
        itemsView.removeAllViews();
        for (Map.Entry<String, String> item : model.items.entrySet()) {
            TextView row = new TextView(getContext());
            row.setText(item.getKey() + " " + item.getValue());
            itemsView.addView(row);
        }
    }

    public void setTotal(String total) {
        totalView.setText(total);
    }

    public void setupTotalSavings(String savings) {
        savingsView.setText(savings);
    }

    public void setupTotalSavingsVisibility(int visibility) {
        savingsView.setVisibility(visibility);
    }

    public void setOrderTotalDownTimeInfoIconClickDelegate(Runnable delegate) {
        // Setting a delegate also makes the icon visible; recycle hides it again.
        downTimeInfoIcon.setVisibility(VISIBLE);
        downTimeInfoIcon.setOnClickListener(v -> delegate.run());
    }

    public void release() {
        // Drops the listener so the icon stops holding the delegate; the icon's visibility is left
        // as it is.
        downTimeInfoIcon.setOnClickListener(null);
    }

    public void recycle() {
        itemsView.removeAllViews();
        downTimeInfoIcon.setVisibility(GONE);
    }

    public final class Binding {
        public void setModel(SummaryModel model) {
            // For a header text 'Summary' and a total '$10', the description reads 'Summary $10'.
            totalsView.setContentDescription(model.summaryHeaderText + " " + model.total);
        }
    }
}
