package app.di.factories;

import dependencies.PresenterDependency;
import pages.PagePresenter;

/**
 * Supplies a PagePresenter by passing the PresenterDependency to DecoratorModule.asService. The
 * dependency is fetched again on each get().
 */
public final class PagePresenterFactory implements br0.e_2<PagePresenter> {
  private final br0.j_2<PresenterDependency> dependencyProvider;

  private PagePresenterFactory(br0.j_2<PresenterDependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PagePresenter get() {
    return providePresenter(dependencyProvider.get());
  }

  public static PagePresenterFactory create(br0.j_2<PresenterDependency> dependencyProvider) {
    return new PagePresenterFactory(dependencyProvider);
  }

  public static PagePresenter providePresenter(PresenterDependency dependency) {
    return br0.i_2.d(DecoratorModule.asService(dependency));
  }
}
