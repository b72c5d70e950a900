package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.Router;
import presenter.ScreenPresenter;
import checkoutflow.CheckoutController;

/**
 * Supplies the ScreenPresenter from ActivityModule.provideScreenPresenter. The module is held as
 * an instance, while the activity, Router and CheckoutController come from providers.
 */
public final class ProductPageFactory implements injection.Factory<ScreenPresenter> {
  private final ActivityModule moduleProvider;

  private final injection.Provider<AppCompatActivity> activityProvider;

  private final injection.Provider<Router> firstProvider;

  private final injection.Provider<CheckoutController> secondProvider;

  private ProductPageFactory(ActivityModule moduleProvider,
      injection.Provider<AppCompatActivity> activityProvider, injection.Provider<Router> firstProvider,
      injection.Provider<CheckoutController> secondProvider) {
    this.moduleProvider = moduleProvider;
    this.activityProvider = activityProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProductPageFactory create(ActivityModule moduleProvider,
      injection.Provider<AppCompatActivity> activityProvider, injection.Provider<Router> firstProvider,
      injection.Provider<CheckoutController> secondProvider) {
    return new ProductPageFactory(moduleProvider, activityProvider, firstProvider, secondProvider);
  }

  public static ScreenPresenter provideProductPage(ActivityModule module,
      AppCompatActivity activity, Router router, CheckoutController controller) {
    // This is an instance call on the module passed in, so the result depends on which
    // ActivityModule the factory was created with.
    return injection.NonNullChecker.checkNotNull(module.provideScreenPresenter(activity, router, controller));
  }

  @Override
  public ScreenPresenter get() {
    // Providers are queried on every call in argument order: activity, then router, then
    // controller.
    return provideProductPage(this.moduleProvider, activityProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
