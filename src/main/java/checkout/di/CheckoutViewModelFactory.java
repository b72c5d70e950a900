/*
 * Dagger-style factory that builds a ReviewSubmitUseCase from six dependencies. create wraps six
 * providers in a factory. Each get call resolves every provider once and passes the values to the
 * static provide, which calls the use case constructor. provide can also be called directly with
 * values that are already resolved, which skips the providers.
 */
package checkout.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.reviews.di.ProductReviewsRepository;

import app.productdetail.AnalyticsUtilsWrapper;
import app.productdetail.ProductCheckoutView;

import com.evtetra.common.storages.Storage;
import com.evtetra.common.support.RemoteHandledExceptionLogger;
import com.evtetra.common.utils.scheduler.SchedulerProvider;
import com.evtetra.models.bo.checkout.CheckoutBO;

public final class CheckoutViewModelFactory
    implements Factory<ReviewSubmitUseCase> {
  /**
   * Field names do not match their types: client holds the ProductCheckoutView provider, cache
   * holds the AnalyticsUtilsWrapper one and tokenProvider holds the ProductReviewsRepository one.
   */
  private final Provider<ProductCheckoutView> client;

  private final Provider<AnalyticsUtilsWrapper> cache;

  private final Provider<RemoteHandledExceptionLogger> logger;

  private final Provider<ProductReviewsRepository> tokenProvider;

  private final Provider<Storage<CheckoutBO>> storage;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Private, so instances come only from create.
   */
  private CheckoutViewModelFactory(
      Provider<ProductCheckoutView> clientProvider,
      Provider<AnalyticsUtilsWrapper> cacheProvider,
      Provider<RemoteHandledExceptionLogger> loggerProvider,
      Provider<ProductReviewsRepository> tokenProvider,
      Provider<Storage<CheckoutBO>> storageProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.client = clientProvider;
    this.cache = cacheProvider;
    this.logger = loggerProvider;
    this.tokenProvider = tokenProvider;
    this.storage = storageProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReviewSubmitUseCase get() {
    // Nothing is cached here: every call resolves all six providers again and returns a new
    // ReviewSubmitUseCase. Whether instances are shared depends on the providers given to create.
    return provide(
        client.get(),
        cache.get(),
        logger.get(),
        tokenProvider.get(),
        storage.get(),
        schedulerProvider.get());
  }

  public static CheckoutViewModelFactory create(
      Provider<ProductCheckoutView> clientProvider,
      Provider<AnalyticsUtilsWrapper> cacheProvider,
      Provider<RemoteHandledExceptionLogger> loggerProvider,
      Provider<ProductReviewsRepository> tokenProvider,
      Provider<Storage<CheckoutBO>> storageProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CheckoutViewModelFactory(
        clientProvider,
        cacheProvider,
        loggerProvider,
        tokenProvider,
        storageProvider,
        schedulerProvider);
  }

  /**
   * Arguments go to the constructor in the same order they arrive, so a change to the
   * constructor's parameter order must be mirrored here and in get.
   */
  public static ReviewSubmitUseCase provide(ProductCheckoutView client,
      AnalyticsUtilsWrapper cache, RemoteHandledExceptionLogger logger, ProductReviewsRepository tokenProvider, Storage<CheckoutBO> storage, SchedulerProvider schedulerProvider) {
    return new ReviewSubmitUseCase(
        client, cache, logger, tokenProvider, storage, schedulerProvider);
  }
}
