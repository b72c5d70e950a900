/*
 * Each get() reads three providers in order: first the activity, then the Navigator, then the
 * CheckoutController. It passes them with the held module to provideProductPage, which delegates
 * to the module and rejects a null result. No presenter is cached here, so repeated get() calls
 * reach the module method again each time.
 */
package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import navigation.Navigator;
import presenter.ScreenPresenter;
import checkout.CheckoutController;

/**
 * Supplies the ScreenPresenter from ActivityModule.provideScreenPresenter. The module is held as
 * an instance, while the activity, Navigator and CheckoutController come from providers.
 */
public final class ProductPageFactory implements dagger.internal.Factory<ScreenPresenter> {
  /**
   * A plain module reference, fixed at construction. provideScreenPresenter is invoked on this
   * object, so every result comes through this one module.
   */
  private final ActivityModule moduleProvider;

  private final dagger.internal.Provider<AppCompatActivity> activityProvider;

  /**
   * Supplies the Navigator passed as the router argument.
   */
  private final dagger.internal.Provider<Navigator> firstProvider;

  /**
   * Supplies the CheckoutController, the last argument.
   */
  private final dagger.internal.Provider<CheckoutController> secondProvider;

  private ProductPageFactory(ActivityModule moduleProvider,
      dagger.internal.Provider<AppCompatActivity> activityProvider, dagger.internal.Provider<Navigator> firstProvider,
      dagger.internal.Provider<CheckoutController> secondProvider) {
    this.moduleProvider = moduleProvider;
    this.activityProvider = activityProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProductPageFactory create(ActivityModule moduleProvider,
      dagger.internal.Provider<AppCompatActivity> activityProvider, dagger.internal.Provider<Navigator> firstProvider,
      dagger.internal.Provider<CheckoutController> secondProvider) {
    return new ProductPageFactory(moduleProvider, activityProvider, firstProvider, secondProvider);
  }

  public static ScreenPresenter provideProductPage(ActivityModule module,
      AppCompatActivity activity, Navigator router, CheckoutController controller) {
    // A null presenter from the module makes checkNotNull throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideScreenPresenter(activity, router, controller));
  }

  @Override
  public ScreenPresenter get() {
    return provideProductPage(this.moduleProvider, activityProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
