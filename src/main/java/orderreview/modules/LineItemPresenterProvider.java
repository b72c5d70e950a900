package orderreview.modules;

import app.orderreview.EasyPayBinder;
import br0.e_2;
import br0.j_2;
import cart.LineItemRepository;
import cart.PaymentGateway;
import checkout.pricing.LineItemTotalCalculator;
import app.common.ViewBinder;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout;
import j01.c_2;
import promotions.PromotionHelper;
import totals.OrderTotals;

/**
 * Factory for LineItemPresenter. It holds one source per constructor argument and builds a new
 * presenter on each get().
 */
public final class LineItemPresenterProvider implements e_2<LineItemPresenter> {
  private final j_2<c_2> eventBus;

  private final j_2<PaymentGateway> orderRepository;

  private final j_2<OrderTotals> totalsProvider;

  private final j_2<PriceFormatter> priceFormatter;

  private final j_2<LineItemRepository> lineItemRepository;

  private final j_2<ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter>> moduleLayoutFactory;

  private final j_2<PromotionHelper> promotionHelper;

  private final j_2<LineItemTotalCalculator> cartHelper;

  private final j_2<EasyPayBinder> resourceProvider;

  private final j_2<Boolean> showSavings;

  private final j_2<Boolean> showDiscount;

  private final j_2<Boolean> showAdjustments;

  /**
   * Private, so instances come only from create(). The fields are final, so the sources stay fixed
   * for the life of the factory.
   */
  private LineItemPresenterProvider(j_2<c_2> eventBus,
      j_2<PaymentGateway> orderRepository, j_2<OrderTotals> totalsProvider,
      j_2<PriceFormatter> priceFormatter, j_2<LineItemRepository> lineItemRepository,
      j_2<ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter>> moduleLayoutFactory,
      j_2<PromotionHelper> promotionHelper, j_2<LineItemTotalCalculator> cartHelper,
      j_2<EasyPayBinder> resourceProvider, j_2<Boolean> showSavings,
      j_2<Boolean> showDiscount, j_2<Boolean> showAdjustments) {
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

  public static LineItemPresenterProvider create(j_2<c_2> eventBus,
      j_2<PaymentGateway> orderRepository, j_2<OrderTotals> totalsProvider,
      j_2<PriceFormatter> priceFormatter, j_2<LineItemRepository> lineItemRepository,
      j_2<ViewBinder<OrderReviewLineItemModuleLayout, LineItemPresenter>> moduleLayoutFactory,
      j_2<PromotionHelper> promotionHelper, j_2<LineItemTotalCalculator> cartHelper,
      j_2<EasyPayBinder> resourceProvider, j_2<Boolean> showSavings,
      j_2<Boolean> showDiscount, j_2<Boolean> showAdjustments) {
    return new LineItemPresenterProvider(eventBus, orderRepository, totalsProvider, priceFormatter,
        lineItemRepository, moduleLayoutFactory, promotionHelper, cartHelper, resourceProvider,
        showSavings, showDiscount, showAdjustments);
  }

  /**
   * Builds a presenter directly and skips the held sources. Arguments are positional, and the
   * three Boolean flags share one type, so swapping showSavings, showDiscount or showAdjustments
   * still compiles but changes what is shown.
   */
  public static LineItemPresenter newInstance(c_2 eventBus,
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
    // Every source is read on each call, left to right in constructor order. If any one throws,
    // construction stops before a presenter exists.
    return newInstance(eventBus.get(), orderRepository.get(), totalsProvider.get(), priceFormatter.get(), lineItemRepository.get(), moduleLayoutFactory.get(), promotionHelper.get(), cartHelper.get(), resourceProvider.get(), showSavings.get(), showDiscount.get(), showAdjustments.get());
  }
}
