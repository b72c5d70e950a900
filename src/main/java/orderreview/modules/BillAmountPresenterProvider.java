/*
 * Dagger factory for BillAmountPresenter. It holds one provider per constructor dependency, and on
 * each get() it resolves all four and passes them to newInstance in constructor order. create is
 * the only way to build the factory because its constructor is private.
 */
package orderreview.modules;

import com.evtetra.common.interfaces.AccessibilityHelper;
import tracking.ImpressionTracker;
import billing.OrderSummary;
import account.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillAmountPresenterProvider implements Factory<BillAmountPresenter> {
  private final Provider<OrderSummary> loaderProvider;

  private final Provider<AccountRepository> accountProvider;

  private final Provider<AccessibilityHelper> accessibilityProvider;

  private final Provider<ImpressionTracker> impressionProvider;

  private BillAmountPresenterProvider(Provider<OrderSummary> loaderProvider,
      Provider<AccountRepository> accountProvider,
      Provider<AccessibilityHelper> accessibilityProvider,
      Provider<ImpressionTracker> impressionProvider) {
    this.loaderProvider = loaderProvider;
    this.accountProvider = accountProvider;
    this.accessibilityProvider = accessibilityProvider;
    this.impressionProvider = impressionProvider;
  }

  public static BillAmountPresenterProvider create(Provider<OrderSummary> loaderProvider,
      Provider<AccountRepository> accountProvider,
      Provider<AccessibilityHelper> accessibilityProvider,
      Provider<ImpressionTracker> impressionProvider) {
    return new BillAmountPresenterProvider(loaderProvider, accountProvider, accessibilityProvider, impressionProvider);
  }

  /**
   * The parameter order must match BillAmountPresenter's constructor: loader, account repository,
   * accessibility helper, impression tracker. get() relies on the same order.
   */
  public static BillAmountPresenter newInstance(OrderSummary loader,
      AccountRepository account, AccessibilityHelper helper, ImpressionTracker impression) {
    return new BillAmountPresenter(loader, account, helper, impression);
  }

  @Override
  public BillAmountPresenter get() {
    // Each call resolves all four providers again, so whether presenters share dependencies
    // depends on how those providers are scoped.
    return newInstance(loaderProvider.get(), accountProvider.get(), accessibilityProvider.get(), impressionProvider.get());
  }
}
