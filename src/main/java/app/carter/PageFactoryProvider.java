/*
 * Builds CarterPage objects for Dagger: create stores a PageRepository provider and a Carter
 * provider, and each get call pulls one value from each and passes them to newInstance, which runs
 * the CarterPage constructor.
 */
package app.carter;

import com.granifyinc.granifysdk.models.Carter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import repository.PageRepository;

public final class PageFactoryProvider
    implements Factory<CarterPage> {
  private final Provider<PageRepository> pageRepositoryProvider;

  private final Provider<Carter> carterProvider;

  private PageFactoryProvider(Provider<PageRepository> pageRepositoryProvider,
      Provider<Carter> carterProvider) {
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.carterProvider = carterProvider;
  }

  public static PageFactoryProvider create(Provider<PageRepository> pageRepositoryProvider,
      Provider<Carter> carterProvider) {
    return new PageFactoryProvider(pageRepositoryProvider, carterProvider);
  }

  public static CarterPage newInstance(PageRepository pageRepository, Carter carter) {
    return new CarterPage(pageRepository, carter);
  }

  @Override
  public CarterPage get() {
    // Both providers are asked again on every call and a new CarterPage is built each time;
    // nothing is cached here.
    return newInstance(pageRepositoryProvider.get(), carterProvider.get());
  }
}
