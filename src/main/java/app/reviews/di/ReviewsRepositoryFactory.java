/*
 * Assembles a ReviewsRepository from a ProductReviewsApi and a ReviewsResponseConverter; create()
 * stores their providers, and get() reads both at call time and passes them to newInstance, which
 * can also be called directly.
 */
package app.reviews.di;

import com.evtetra.v2.reviews.api.ProductReviewsApi;

import reviewsapi.ReviewsResponseConverter;

public final class ReviewsRepositoryFactory implements dagger.internal.Factory<ReviewsRepository> {
  private final dagger.internal.Provider<ProductReviewsApi> apiProvider;

  private final dagger.internal.Provider<ReviewsResponseConverter> converterProvider;

  private ReviewsRepositoryFactory(dagger.internal.Provider<ProductReviewsApi> apiProvider,
      dagger.internal.Provider<ReviewsResponseConverter> converterProvider) {
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
  }

  public static ReviewsRepositoryFactory create(dagger.internal.Provider<ProductReviewsApi> apiProvider,
      dagger.internal.Provider<ReviewsResponseConverter> converterProvider) {
    return new ReviewsRepositoryFactory(apiProvider, converterProvider);
  }

  public static ReviewsRepository newInstance(ProductReviewsApi api, ReviewsResponseConverter converter) {
    return new ReviewsRepository(api, converter);
  }

  @Override
  public ReviewsRepository get() {
    // The API provider is read before the converter provider, and each call constructs a new
    // repository, so any caching belongs to whatever wraps this factory.
    return newInstance(apiProvider.get(), converterProvider.get());
  }
}
