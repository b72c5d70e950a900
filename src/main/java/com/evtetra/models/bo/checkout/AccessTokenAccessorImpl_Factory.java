/*
 * Creates AccessTokenAccessorImpl objects for Dagger from four providers: a SignInService, a
 * UserSessionService, a Storage of CheckoutBO and a TokenAnalyzer. create only stores them; each
 * get() resolves all four and passes them to newInstance, which calls the constructor directly.
 */
package com.evtetra.models.bo.checkout;

import com.evtetra.common.storages.Storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.providers.UserSessionService;

import signin.SignInService;

public final class AccessTokenAccessorImpl_Factory implements Factory<AccessTokenAccessorImpl> {
  private final Provider<SignInService> ciamFeatureConfigProvider;

  private final Provider<UserSessionService> forgeRockSdkInteractorProvider;

  private final Provider<Storage<CheckoutBO>> checkoutBOStorageProvider;

  private final Provider<token.TokenAnalyzer> tokenAnalyzerProvider;

  /**
   * Private so the factory is obtained through create.
   */
  private AccessTokenAccessorImpl_Factory(Provider<SignInService> ciamFeatureConfigProvider,
      Provider<UserSessionService> forgeRockSdkInteractorProvider,
      Provider<Storage<CheckoutBO>> checkoutBOStorageProvider,
      Provider<token.TokenAnalyzer> tokenAnalyzerProvider) {
    this.ciamFeatureConfigProvider = ciamFeatureConfigProvider;
    this.forgeRockSdkInteractorProvider = forgeRockSdkInteractorProvider;
    this.checkoutBOStorageProvider = checkoutBOStorageProvider;
    this.tokenAnalyzerProvider = tokenAnalyzerProvider;
  }

  @Override
  public AccessTokenAccessorImpl get() {
    // A fresh AccessTokenAccessorImpl is built on every call, with each provider queried once in
    // constructor order.
    return newInstance(ciamFeatureConfigProvider.get(), forgeRockSdkInteractorProvider.get(), checkoutBOStorageProvider.get(), tokenAnalyzerProvider.get());
  }

  public static AccessTokenAccessorImpl_Factory create(
      Provider<SignInService> ciamFeatureConfigProvider,
      Provider<UserSessionService> forgeRockSdkInteractorProvider,
      Provider<Storage<CheckoutBO>> checkoutBOStorageProvider,
      Provider<token.TokenAnalyzer> tokenAnalyzerProvider) {
    return new AccessTokenAccessorImpl_Factory(ciamFeatureConfigProvider, forgeRockSdkInteractorProvider, checkoutBOStorageProvider, tokenAnalyzerProvider);
  }

  /**
   * Lets callers build the accessor from values they already hold, bypassing the providers;
   * argument order follows the constructor.
   */
  public static AccessTokenAccessorImpl newInstance(SignInService ciamFeatureConfig,
      UserSessionService forgeRockSdkInteractor, Storage<CheckoutBO> checkoutBOStorage,
      token.TokenAnalyzer tokenAnalyzer) {
    return new AccessTokenAccessorImpl(ciamFeatureConfig, forgeRockSdkInteractor, checkoutBOStorage, tokenAnalyzer);
  }
}
