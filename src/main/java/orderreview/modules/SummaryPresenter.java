/*
 * Fills the order summary module from its model: header texts and visibilities, line items, the
 * total, an optional savings row and a click handler for the down-time info icon. A weak reference
 * to the bound layout lets the icon binding and onRecycle reach the layout without keeping it
 * alive.
 */
package orderreview.modules;

import android.view.View;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.views.orderreview.customviews.SummaryModuleLayout;
import events.TotalInfoEvent;
import util.Numbers;
import org.greenrobot.eventbus.EventBus;
import tracking.ImpressionTracker;
import models.SummaryModel;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class SummaryPresenter extends BaseModulePresenter<SummaryModuleLayout, SummaryModel> {

    private final EventBus eventBus;
    private final ImpressionTracker impressionTracker;
    private final PriceFormatter priceFormatter;
    private final boolean showSavings;
    /**
     * Null until the first onBind assigns it. After that, its target can be cleared by the garbage
     * collector once nothing else holds the layout.
     */
    private WeakReference<SummaryModuleLayout> layoutRef;

    SummaryPresenter(final ImpressionTracker impressionTracker,
                     final EventBus eventBus,
                     final PriceFormatter priceFormatter,
                     final Boolean showSavings) {
        this.impressionTracker = impressionTracker;
        this.eventBus = eventBus;
        this.priceFormatter = priceFormatter;
        // The Boolean argument is unboxed into the primitive field, so a null value throws
        // NullPointerException here.
        this.showSavings = showSavings;
    }

    private void postTotalInfoClick() {
        // The event is built with a fixed argument that does not depend on the model.
        eventBus.post(new TotalInfoEvent(100));
    }

    private void bindDownTimeInfoIcon() {
        if (model.hasDownTimeInfo()) {
            SummaryModuleLayout layout = layoutRef.get();
            if (layout != null) {
                layout.setOrderTotalDownTimeInfoIconClickDelegate(this::postTotalInfoClick);
            }
        }
    }

    @Override
    public void onBind(SummaryModuleLayout layout, int position, long width) {
        super.onBind(layout, position, width);
        // This must be assigned before bindDownTimeInfoIcon runs below, because that method calls
        // layoutRef.get() without a null check.
        layoutRef = new WeakReference<>(layout);
        layout.setupOffsetIfItNeeds(model);
        layout.binding.setModel(model);
        layout.setSummaryHeaderText(model.summaryHeaderText);
        layout.setupHeaderVisibility(model.headerVisible);
        layout.setupSubHeaderVisibility(model.subHeaderVisible);
        layout.setupBeforeTaxVisibility(model.beforeTaxVisible);
        layout.setItems(model);
        layout.setTotal(model.total);

        // Savings show only when Numbers.isZero reports them as non-zero and the flag is on. For
        // example, savings of 0 hide the row even when showSavings is true, while savings of 3
        // with the flag on are formatted from BigDecimal.valueOf(3) and shown. The else branch
        // resets visibility on every bind.
        if (!Numbers.isZero(model.savings) && showSavings) {
          layout.setupTotalSavings(priceFormatter.format(BigDecimal.valueOf(model.savings)));
          layout.setupTotalSavingsVisibility(View.VISIBLE);
        } else {
          layout.setupTotalSavingsVisibility(View.GONE);
        }

        bindDownTimeInfoIcon();
        impressionTracker.track(layout.totalsView);
        impressionTracker.track(layout.trackingView);
    }

    @Override
    public void onUnbind(final SummaryModuleLayout layout) {
        super.onUnbind(layout);
        layout.release();
    }

    @Override
    public boolean isRecyclable() {
        return false;
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // onRecycle may run before any bind, so layoutRef itself can still be null here.
        SummaryModuleLayout layout = layoutRef != null ? layoutRef.get() : null;
        if (layout != null) {
            layout.recycle();
        }
    }

    @Override
    public int getLayoutId() {
        return StringIds.summaryType;
    }

    public static class SummaryHolder extends Holder<SummaryPresenter, SummaryModel> {
        public SummaryHolder(final SummaryPresenter presenter) {
            super(presenter);
        }
    }
}
