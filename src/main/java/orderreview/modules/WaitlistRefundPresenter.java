/*
 * Keeps the model's refundRequested flag and toggles it through requestRefund and cancelRefund.
 * Each of these methods updates the flag, refreshes the binding and posts the matching event. The
 * layout from onBind is kept so that the binding can be refreshed later.
 */
package orderreview.modules;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.views.orderreview.customviews.WaitlistRefundMessageLayout;
import events.WaitlistRefundEvents;
import org.greenrobot.eventbus.EventBus;
import models.WaitlistRefundItem;

public class WaitlistRefundPresenter extends BaseModulePresenter<WaitlistRefundMessageLayout, WaitlistRefundItem> {

    /**
     * Set in onBind. requestRefund and cancelRefund dereference it, so they must only be called
     * after a bind.
     */
    private WaitlistRefundMessageLayout layout;
    private final EventBus eventBus;

    public WaitlistRefundPresenter(final EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onBind(WaitlistRefundMessageLayout layout, int position, long width) {
        super.onBind(layout, position, width);
        this.layout = layout;
        layout.binding.bind(this);
    }

    public void cancelRefund() {
        // Cancelling when no refund is pending does nothing, so no second cancel event is posted.
        if (!model.refundRequested) {
            return;
        }
        model.refundRequested = false;
        // Re-evaluate the binding after the model change.
        layout.binding.w();
        eventBus.post(WaitlistRefundEvents.cancel());
    }

    public void requestRefund() {
        // Mirrors cancelRefund: a repeated request while one is pending is ignored. The flag is
        // set before the refresh so that the binding reads the new state.
        if (model.refundRequested) {
            return;
        }
        model.refundRequested = true;
        layout.binding.w();
        eventBus.post(WaitlistRefundEvents.request());
    }

    @Override
    public int getLayoutId() {
        return StringIds.waitlistRefundType;
    }

    public static class WaitlistRefundHolder extends Holder<WaitlistRefundPresenter, WaitlistRefundItem> {
        public WaitlistRefundHolder(final WaitlistRefundPresenter presenter) {
            super(presenter);
        }
    }
}
