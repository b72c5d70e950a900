package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;
import an.AnalyticsAuthenticationProvider;
import app.checkout.cart.AuthenticationStateObservable;

/**
 * Builds AnalyticsAuthenticationProvider from two storages, the authentication-state observable
 * and the clearable auth storage. Every get() calls ApplicationModule.Companion again, so this
 * class caches nothing between calls.
 */
public final class AnalyticsSessionFactory implements e_2<AnalyticsAuthenticationProvider> {
  private final j_2<Storage<AnalyticsAuthenticationBO>> analyticsAuthStorage;

  /**
   * Despite the field name, this holds an AuthenticationStateObservable. The constructor, create
   * and the proxy all pass it second.
   */
  private final j_2<AuthenticationStateObservable> configProvider;

  private final j_2<ClearableAuthenticationStorage> authStorage;

  private final j_2<Storage<CheckoutBO>> checkoutStorage;

  private AnalyticsSessionFactory(j_2<Storage<AnalyticsAuthenticationBO>> analyticsAuthStorage,
      j_2<AuthenticationStateObservable> configProvider,
      j_2<ClearableAuthenticationStorage> authStorage,
      j_2<Storage<CheckoutBO>> checkoutStorage) {
    this.analyticsAuthStorage = analyticsAuthStorage;
    this.configProvider = configProvider;
    this.authStorage = authStorage;
    this.checkoutStorage = checkoutStorage;
  }

  @Override
  public AnalyticsAuthenticationProvider get() {
    // The argument order must match provideAnalyticsAuthentication: analytics storage,
    // observable, auth storage, checkout storage.
    return i_2.d(ApplicationModule.Companion.provideAnalyticsAuthentication(analyticsAuthStorage.get(), configProvider.get(), authStorage.get(), checkoutStorage.get()));
  }

  public static AnalyticsSessionFactory create(
      j_2<Storage<AnalyticsAuthenticationBO>> analyticsAuthStorage,
      j_2<AuthenticationStateObservable> configProvider,
      j_2<ClearableAuthenticationStorage> authStorage,
      j_2<Storage<CheckoutBO>> checkoutStorage) {
    return new AnalyticsSessionFactory(analyticsAuthStorage, configProvider, authStorage, checkoutStorage);
  }

  /** Proxies {@link ApplicationModule.Companion#provideAnalyticsAuthentication(Storage, AuthenticationStateObservable, ClearableAuthenticationStorage, Storage)}. */
  public static AnalyticsAuthenticationProvider proxyAnalyticsAuthenticationProvider(
      Storage<AnalyticsAuthenticationBO> analyticsAuthStorage,
      AuthenticationStateObservable configProvider,
      ClearableAuthenticationStorage authStorage,
      Storage<CheckoutBO> checkoutStorage) {
    return i_2.d(ApplicationModule.Companion.provideAnalyticsAuthentication(analyticsAuthStorage, configProvider, authStorage, checkoutStorage));
  }
}
