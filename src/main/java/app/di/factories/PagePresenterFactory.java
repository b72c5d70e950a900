/*
 * Supplies a PagePresenter by passing a PresenterDependency from its provider to
 * DecoratorModule.asService on each get().
 */
package app.di.factories;

import dependencies.PresenterDependency;
import pages.PagePresenter;

public final class PagePresenterFactory implements dagger.internal.Factory<PagePresenter> {
  private final dagger.internal.Provider<PresenterDependency> dependencyProvider;

  private PagePresenterFactory(dagger.internal.Provider<PresenterDependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PagePresenter get() {
    return providePresenter(dependencyProvider.get());
  }

  public static PagePresenterFactory create(dagger.internal.Provider<PresenterDependency> dependencyProvider) {
    return new PagePresenterFactory(dependencyProvider);
  }

  public static PagePresenter providePresenter(PresenterDependency dependency) {
    // A null presenter from DecoratorModule raises a NullPointerException rather than being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DecoratorModule.asService(dependency));
  }
}
