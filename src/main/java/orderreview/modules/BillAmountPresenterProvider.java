package orderreview.modules;

import br0.e_2;
import br0.j_2;
import com.evtetra.common.interfaces.AccessibilityHelper;
import tracking.ImpressionTracker;
import billing.OrderSummary;
import account.AccountRepository;

/**
 * Builds BillAmountPresenter from four sources, all read again on each get().
 */
public final class BillAmountPresenterProvider implements e_2<BillAmountPresenter> {
  private final j_2<OrderSummary> loaderProvider;

  private final j_2<AccountRepository> accountProvider;

  private final j_2<AccessibilityHelper> accessibilityProvider;

  private final j_2<ImpressionTracker> impressionProvider;

  private BillAmountPresenterProvider(j_2<OrderSummary> loaderProvider,
      j_2<AccountRepository> accountProvider,
      j_2<AccessibilityHelper> accessibilityProvider,
      j_2<ImpressionTracker> impressionProvider) {
    this.loaderProvider = loaderProvider;
    this.accountProvider = accountProvider;
    this.accessibilityProvider = accessibilityProvider;
    this.impressionProvider = impressionProvider;
  }

  public static BillAmountPresenterProvider create(j_2<OrderSummary> loaderProvider,
      j_2<AccountRepository> accountProvider,
      j_2<AccessibilityHelper> accessibilityProvider,
      j_2<ImpressionTracker> impressionProvider) {
    return new BillAmountPresenterProvider(loaderProvider, accountProvider, accessibilityProvider, impressionProvider);
  }

  /**
   * The order is loader, account, accessibility, tracker, matching the BillAmountPresenter
   * constructor. All four types differ, so a swap fails to compile.
   */
  public static BillAmountPresenter newInstance(OrderSummary loader,
      AccountRepository account, AccessibilityHelper helper, ImpressionTracker impression) {
    return new BillAmountPresenter(loader, account, helper, impression);
  }

  @Override
  public BillAmountPresenter get() {
    // Sources are read left to right. If one throws, the later ones are not read.
    return newInstance(loaderProvider.get(), accountProvider.get(), accessibilityProvider.get(), impressionProvider.get());
  }
}
