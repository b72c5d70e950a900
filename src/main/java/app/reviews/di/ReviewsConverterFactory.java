/*
 * Builds a new ReviewsConverter from a ReviewsRepository on each get(), asking the held provider
 * for the repository at call time; newInstance builds one from an already obtained repository.
 */
package app.reviews.di;

public final class ReviewsConverterFactory implements dagger.internal.Factory<ReviewsConverter> {
  private final dagger.internal.Provider<ReviewsRepository> provider;

  private ReviewsConverterFactory(dagger.internal.Provider<ReviewsRepository> provider) {
    this.provider = provider;
  }

  public static ReviewsConverterFactory create(dagger.internal.Provider<ReviewsRepository> provider) {
    return new ReviewsConverterFactory(provider);
  }

  public static ReviewsConverter newInstance(ReviewsRepository api) {
    return new ReviewsConverter(api);
  }

  @Override
  public ReviewsConverter get() {
    return newInstance(provider.get());
  }
}
