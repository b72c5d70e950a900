/*
 * Binds the bill amount module layout to its model and reloads the order summary for the current
 * account when the layout's accessibility or details clicks fire. onBind sets up the click
 * subscriptions and records an impression for the tracking view. onUnbind releases the layout
 * after the base class has unbound it.
 */
package orderreview.modules;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.common.interfaces.AccessibilityHelper;
import com.evtetra.views.orderreview.customviews.BillAmountModuleLayout;
import tracking.ImpressionTracker;
import models.BillAmountModel;
import billing.OrderSummary;
import io.reactivex.rxjava3.functions.Consumer;
import account.AccountRepository;

public class BillAmountPresenter extends BaseModulePresenter<BillAmountModuleLayout, BillAmountModel> {

    private final OrderSummary billAmountLoader;
    private final AccountRepository accountRepository;
    private final AccessibilityHelper accessibilityHelper;
    private final ImpressionTracker impressionTracker;

    public BillAmountPresenter(final OrderSummary billAmountLoader,
                               final AccountRepository accountRepository,
                               final AccessibilityHelper helper,
                               final ImpressionTracker impressionTracker) {
        this.billAmountLoader = billAmountLoader;
        this.accountRepository = accountRepository;
        this.accessibilityHelper = helper;
        this.impressionTracker = impressionTracker;
    }

    /**
     * The click payload is ignored. Each emission reloads the summary with the account read from
     * the repository at click time, not at bind time. The method declares Exception so that it
     * fits RxJava's Consumer.
     */
    private void handleBillAmountEvent(final Object event) throws Exception {
        this.billAmountLoader.load(accountRepository.getAccount());
    }

    @Override
    public void onBind(BillAmountModuleLayout layout, int position, long width) {
        super.onBind(layout, position, width);
        layout.setupOffsetIfItNeeds(model);
        layout.binding.bind(model);
        final Consumer<Object> onClick = this::handleBillAmountEvent;
        // Both click streams trigger the same bill amount load; subscriptions are disposed with the presenter.
        if (accessibilityHelper.isAccessibilityEnabled()) {
            addDisposable(layout.accessibilityClicks().subscribe(onClick));
        }
        // Details clicks are listened to only when the model shows details. When both conditions
        // hold, the same consumer is subscribed twice, once for each stream.
        if (model.showDetails) {
            addDisposable(layout.detailsClicks().subscribe(onClick));
        }
        impressionTracker.track(layout.trackingView);
    }

    @Override
    public void onUnbind(final BillAmountModuleLayout moduleLayout) {
        super.onUnbind(moduleLayout);
        moduleLayout.release();
    }

    @Override
    public int getLayoutId() {
        return StringIds.billAmountType;
    }

    public static class BillAmountHolder extends Holder<BillAmountPresenter, BillAmountModel> {

        public BillAmountHolder(final BillAmountPresenter presenter) {
            super(presenter);
        }
    }
}
