/*
 * Exposes ApplicationModule.Companion.provideAnalyticsAuthentication as a Dagger Factory of
 * AnalyticsAuthenticationProvider. create() captures four providers, and get() resolves each once
 * per call and hands the four values to the module. The static proxy does the same with values the
 * caller has already resolved. Both routes check the module's result for null, so a null becomes a
 * NullPointerException at the point of injection rather than later at use.
 */
package app.di.factories;

import com.evtetra.analytics.metrics.models.AnalyticsAuthenticationBO;
import com.evtetra.common.auth.ClearableAuthenticationStorage;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.checkout.CheckoutBO;
import an.AnalyticsAuthenticationProvider;
import app.checkout.cart.AuthenticationStateObservable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds AnalyticsAuthenticationProvider from two storages, the authentication-state observable
 * and the clearable auth storage. Every get() calls ApplicationModule.Companion again, so this
 * class caches nothing between calls.
 */
public final class AnalyticsSessionFactory implements Factory<AnalyticsAuthenticationProvider> {
  private final Provider<Storage<AnalyticsAuthenticationBO>> analyticsAuthStorage;

  /**
   * Despite its name, this field supplies the AuthenticationStateObservable, which becomes the
   * second argument of the module call.
   */
  private final Provider<AuthenticationStateObservable> configProvider;

  private final Provider<ClearableAuthenticationStorage> authStorage;

  /**
   * A Storage typed to CheckoutBO, distinct from the AnalyticsAuthenticationBO storage above; it
   * goes last in the module call.
   */
  private final Provider<Storage<CheckoutBO>> checkoutStorage;

  /**
   * Private, so instances come only from create(); the constructor stores the providers without
   * calling them, so no dependency is built until get().
   */
  private AnalyticsSessionFactory(Provider<Storage<AnalyticsAuthenticationBO>> analyticsAuthStorage,
      Provider<AuthenticationStateObservable> configProvider,
      Provider<ClearableAuthenticationStorage> authStorage,
      Provider<Storage<CheckoutBO>> checkoutStorage) {
    this.analyticsAuthStorage = analyticsAuthStorage;
    this.configProvider = configProvider;
    this.authStorage = authStorage;
    this.checkoutStorage = checkoutStorage;
  }

  @Override
  public AnalyticsAuthenticationProvider get() {
    // The argument order must match provideAnalyticsAuthentication: analytics storage,
    // observable, auth storage, checkout storage.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideAnalyticsAuthentication(analyticsAuthStorage.get(), configProvider.get(), authStorage.get(), checkoutStorage.get()));
  }

  /**
   * Static entry point for wiring code; the four provider types all differ, so a mis-ordered call
   * fails to compile instead of swapping dependencies.
   */
  public static AnalyticsSessionFactory create(
      Provider<Storage<AnalyticsAuthenticationBO>> analyticsAuthStorage,
      Provider<AuthenticationStateObservable> configProvider,
      Provider<ClearableAuthenticationStorage> authStorage,
      Provider<Storage<CheckoutBO>> checkoutStorage) {
    return new AnalyticsSessionFactory(analyticsAuthStorage, configProvider, authStorage, checkoutStorage);
  }

  /** Proxies {@link ApplicationModule.Companion#provideAnalyticsAuthentication(Storage, AuthenticationStateObservable, ClearableAuthenticationStorage, Storage)}. */
  public static AnalyticsAuthenticationProvider proxyAnalyticsAuthenticationProvider(
      Storage<AnalyticsAuthenticationBO> analyticsAuthStorage,
      AuthenticationStateObservable configProvider,
      ClearableAuthenticationStorage authStorage,
      Storage<CheckoutBO> checkoutStorage) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideAnalyticsAuthentication(analyticsAuthStorage, configProvider, authStorage, checkoutStorage));
  }
}
