/*
 * Presents one line item of the order review. Its constructor takes the event bus, order, totals,
 * price formatting, line-item, promotion and total-calculation collaborators, plus three display
 * flags, and keeps them for the presenter's lifetime. Each bind first runs the base presenter's
 * bind, then the view binder fills the layout from this presenter, then the easy-pay binder adds
 * its part from the model. getLayoutId reports the line-item type id as the layout this presenter
 * binds.
 */
package orderreview.modules;

import app.common.ViewBinder;
import app.orderreview.EasyPayBinder;
import app.orderreviewmodel.DateFormats;
import app.res.StringIds;
import cart.LineItemRepository;
import cart.PaymentGateway;
import checkout.pricing.LineItemTotalCalculator;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout;
import org.greenrobot.eventbus.EventBus;
import presentation.BaseModulePresenter;
import promotions.PromotionHelper;
import totals.OrderTotals;

/**
 * A line of the order review: its view is bound by the layout binder, then the easy-payments line
 * below it.
 */
public class LineItemPresenter extends BaseModulePresenter<OrderReviewLineItemModuleLayout, DateFormats> {

    private final EventBus eventBus;
    private final PaymentGateway orderRepository;
    private final OrderTotals totalsProvider;
    private final PriceFormatter priceFormatter;
    private final LineItemRepository lineItemRepository;
    private final ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter> moduleLayoutFactory;
    private final PromotionHelper promotionHelper;
    private final LineItemTotalCalculator cartHelper;
    private final EasyPayBinder resourceProvider;
    /**
     * Display flags that are fixed once the presenter is built.
     */
    private final boolean showSavings;
    private final boolean showDiscount;
    private final boolean showAdjustments;

    public LineItemPresenter(final EventBus eventBus, final PaymentGateway orderRepository,
                             final OrderTotals totalsProvider, final PriceFormatter priceFormatter,
                             final LineItemRepository lineItemRepository,
                             final ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter> moduleLayoutFactory,
                             final PromotionHelper promotionHelper, final LineItemTotalCalculator cartHelper,
                             final EasyPayBinder resourceProvider, final Boolean showSavings,
                             final Boolean showDiscount, final Boolean showAdjustments) {
        this.eventBus = eventBus;
        this.orderRepository = orderRepository;
        this.totalsProvider = totalsProvider;
        this.priceFormatter = priceFormatter;
        this.lineItemRepository = lineItemRepository;
        this.moduleLayoutFactory = moduleLayoutFactory;
        this.promotionHelper = promotionHelper;
        this.cartHelper = cartHelper;
        this.resourceProvider = resourceProvider;
        // The Boolean arguments are unboxed into primitives here, so each must be non-null or
        // construction throws a NullPointerException.
        this.showSavings = showSavings;
        this.showDiscount = showDiscount;
        this.showAdjustments = showAdjustments;
    }

    @Override
    public void onBind(OrderReviewLineItemModuleLayout layout, int position, long width) {
        // The base class binds first; the two binders below then run in order, the layout binder
        // before the easy-pay binder.
        super.onBind(layout, position, width);
        // Hands over this presenter itself, so the binder works from the presenter's state rather
        // than from separate values.
        moduleLayoutFactory.bind(layout, this);
        // Binds the easy-payments part onto the same layout, from the model field held by the base
        // presenter.
        resourceProvider.bindEasyPay(layout, model);
    }

    @Override
    public int getLayoutId() {
        // The layout id is the line-item type constant from StringIds.
        return StringIds.lineItemType;
    }
}
