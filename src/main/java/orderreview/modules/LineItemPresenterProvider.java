/*
 * Dagger factory for LineItemPresenter. It holds twelve providers, one per constructor argument.
 * On every get() it resolves each of them and hands the values to newInstance, which calls the
 * constructor in the same order. The factory caches nothing, so each get() yields a new presenter.
 * Three of the arguments are Boolean flags for savings, discount and adjustments.
 */
package orderreview.modules;

import app.orderreview.EasyPayBinder;
import cart.LineItemRepository;
import cart.PaymentGateway;
import checkout.pricing.LineItemTotalCalculator;
import app.common.ViewBinder;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout;
import dagger.internal.Factory;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;
import promotions.PromotionHelper;
import totals.OrderTotals;

public final class LineItemPresenterProvider implements Factory<LineItemPresenter> {
  private final Provider<EventBus> eventBus;

  /**
   * Field names don't match their types here: orderRepository supplies a PaymentGateway,
   * cartHelper a LineItemTotalCalculator and resourceProvider an EasyPayBinder. Trace values by
   * type and position, not by name.
   */
  private final Provider<PaymentGateway> orderRepository;

  private final Provider<OrderTotals> totalsProvider;

  private final Provider<PriceFormatter> priceFormatter;

  private final Provider<LineItemRepository> lineItemRepository;

  /**
   * Supplies a ViewBinder typed to the line item layout and this presenter type. It is resolved
   * like any other dependency, once per get().
   */
  private final Provider<ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter>> moduleLayoutFactory;

  private final Provider<PromotionHelper> promotionHelper;

  private final Provider<LineItemTotalCalculator> cartHelper;

  private final Provider<EasyPayBinder> resourceProvider;

  /**
   * The three Boolean flags are matched by position only. Because they share a type, swapping any
   * two of them in create, newInstance or get still compiles, but it changes which option each
   * constructor parameter receives.
   */
  private final Provider<Boolean> showSavings;

  private final Provider<Boolean> showDiscount;

  private final Provider<Boolean> showAdjustments;

  private LineItemPresenterProvider(Provider<EventBus> eventBus,
      Provider<PaymentGateway> orderRepository, Provider<OrderTotals> totalsProvider,
      Provider<PriceFormatter> priceFormatter, Provider<LineItemRepository> lineItemRepository,
      Provider<ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter>> moduleLayoutFactory,
      Provider<PromotionHelper> promotionHelper, Provider<LineItemTotalCalculator> cartHelper,
      Provider<EasyPayBinder> resourceProvider, Provider<Boolean> showSavings,
      Provider<Boolean> showDiscount, Provider<Boolean> showAdjustments) {
    this.eventBus = eventBus;
    this.orderRepository = orderRepository;
    this.totalsProvider = totalsProvider;
    this.priceFormatter = priceFormatter;
    this.lineItemRepository = lineItemRepository;
    this.moduleLayoutFactory = moduleLayoutFactory;
    this.promotionHelper = promotionHelper;
    this.cartHelper = cartHelper;
    this.resourceProvider = resourceProvider;
    this.showSavings = showSavings;
    this.showDiscount = showDiscount;
    this.showAdjustments = showAdjustments;
  }

  public static LineItemPresenterProvider create(Provider<EventBus> eventBus,
      Provider<PaymentGateway> orderRepository, Provider<OrderTotals> totalsProvider,
      Provider<PriceFormatter> priceFormatter, Provider<LineItemRepository> lineItemRepository,
      Provider<ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter>> moduleLayoutFactory,
      Provider<PromotionHelper> promotionHelper, Provider<LineItemTotalCalculator> cartHelper,
      Provider<EasyPayBinder> resourceProvider, Provider<Boolean> showSavings,
      Provider<Boolean> showDiscount, Provider<Boolean> showAdjustments) {
    return new LineItemPresenterProvider(eventBus, orderRepository, totalsProvider, priceFormatter,
        lineItemRepository, moduleLayoutFactory, promotionHelper, cartHelper, resourceProvider,
        showSavings, showDiscount, showAdjustments);
  }

  /**
   * The argument order here is the contract with LineItemPresenter's constructor. Adding a
   * dependency means changing the fields, the private constructor, create, newInstance and get
   * together.
   */
  public static LineItemPresenter newInstance(EventBus eventBus,
      PaymentGateway orderRepository, OrderTotals totalsProvider, PriceFormatter priceFormatter,
      LineItemRepository lineItemRepository,
      ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter> moduleLayoutFactory,
      PromotionHelper promotionHelper, LineItemTotalCalculator cartHelper,
      EasyPayBinder resourceProvider, Boolean showSavings, Boolean showDiscount,
      Boolean showAdjustments) {
    return new LineItemPresenter(eventBus, orderRepository, totalsProvider, priceFormatter,
        lineItemRepository, moduleLayoutFactory, promotionHelper, cartHelper, resourceProvider,
        showSavings, showDiscount, showAdjustments);
  }

  @Override
  public LineItemPresenter get() {
    // Java evaluates these arguments left to right, so each of the twelve providers is resolved
    // exactly once per call, in declaration order.
    return newInstance(eventBus.get(), orderRepository.get(), totalsProvider.get(), priceFormatter.get(), lineItemRepository.get(), moduleLayoutFactory.get(), promotionHelper.get(), cartHelper.get(), resourceProvider.get(), showSavings.get(), showDiscount.get(), showAdjustments.get());
  }
}
