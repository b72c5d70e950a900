/*
 * Shows the credit payment amount from the model and turns clicks on the layout into credit
 * payment events posted on the shared EventBus.
 */
package orderreview.modules;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.views.orderreview.customviews.OrderReviewCreditPaymentLayout;
import events.CreditPaymentEvents;
import org.greenrobot.eventbus.EventBus;
import models.CreditPaymentModel;

public class CreditPaymentPresenter extends BaseModulePresenter<OrderReviewCreditPaymentLayout, CreditPaymentModel> {

    private final EventBus eventBus;

    /**
     * Package-private, so instances come from CreditPaymentPresenterProvider or other code in this
     * package.
     */
    CreditPaymentPresenter(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Reads no model state, so every click posts the same kind of event whatever amount is bound.
     */
    private void postCreditPaymentEvent() {
        eventBus.post(CreditPaymentEvents.create());
    }

    @Override
    public void onBind(OrderReviewCreditPaymentLayout layoutView, int position, long width) {
        super.onBind(layoutView, position, width);
        layoutView.setAmount(model.amount);
        layoutView.setClickDelegate(this::postCreditPaymentEvent);
    }

    @Override
    public int getLayoutId() {
        return StringIds.creditPaymentType;
    }

    public static class CreditPaymentHolder extends Holder<CreditPaymentPresenter, CreditPaymentModel> {
        public CreditPaymentHolder(final CreditPaymentPresenter presenter) {
            super(presenter);
        }
    }
}
