/*
 * Dagger factory that builds a new BreadcrumbPresenter on each get, pulling the renderer, view and
 * validator from their providers at that moment. The constructor is private, so of is the only way
 * to get a factory; the static create builds a presenter directly from ready values.
 */
package breadcrumb;

import com.evtetra.cms.ContentView;
import dagger.internal.Factory;
import dagger.internal.Provider;

import validation.Validator;

public final class BreadcrumbPresenterProvider implements Factory<BreadcrumbPresenter> {
  private final Provider<BreadcrumbRenderer> rendererProvider;
  private final Provider<ContentView> viewProvider;
  private final Provider<Validator> validatorProvider;

  private BreadcrumbPresenterProvider(Provider<BreadcrumbRenderer> rendererProvider,
      Provider<ContentView> viewProvider, Provider<Validator> validatorProvider) {
    this.rendererProvider = rendererProvider;
    this.viewProvider = viewProvider;
    this.validatorProvider = validatorProvider;
  }

  public static BreadcrumbPresenterProvider of(Provider<BreadcrumbRenderer> rendererProvider,
      Provider<ContentView> viewProvider, Provider<Validator> validatorProvider) {
    return new BreadcrumbPresenterProvider(rendererProvider, viewProvider, validatorProvider);
  }

  /**
   * Proxies {@link BreadcrumbPresenter#BreadcrumbPresenter(BreadcrumbRenderer, ContentView, Validator)}.
   */
  public static BreadcrumbPresenter create(BreadcrumbRenderer renderer, ContentView view, Validator validator) {
    return new BreadcrumbPresenter(renderer, view, validator);
  }

  @Override
  public BreadcrumbPresenter get() {
    // All three providers are asked again on every call, so whether renderer, view or validator
    // are shared is decided by those providers, not here.
    return create(rendererProvider.get(), viewProvider.get(), validatorProvider.get());
  }
}
