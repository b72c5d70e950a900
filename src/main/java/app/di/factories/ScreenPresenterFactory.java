/*
 * Forwards to screenPresenter on ServiceModule.services as a Dagger Factory of CheckoutController.
 * create() captures six providers, get() forwards their values in parameter order, and
 * proxyScreenPresenter takes the six resolved values. The module result passes through
 * checkNotNullFromProvides, so a null controller fails at injection with a NullPointerException.
 */
package app.di.factories;

import presenters.PresenterDependencies;
import presenters.PresenterConfig;
import androidx.appcompat.app.AppCompatActivity;
import analytics.SettingsRepository;
import checkout.CheckoutController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presentation.CheckoutSession;
import signin.SignInService;

/**
 * Builds CheckoutController through ServiceModule.services.screenPresenter from six dependencies,
 * including the activity held as AppCompatActivity. Each get() resolves them all and calls the module again.
 */
public final class ScreenPresenterFactory implements Factory<CheckoutController> {
  private final Provider<PresenterDependencies> presenterDeps;

  /**
   * Typed as AppCompatActivity, so the graph must bind that exact type; Dagger does not accept a
   * binding for a plain Activity here.
   */
  private final Provider<AppCompatActivity> activity;

  private final Provider<PresenterConfig> presenterConfig;

  private final Provider<SettingsRepository> settingsRepository;

  private final Provider<CheckoutSession> checkoutSession;

  private final Provider<SignInService> signInService;

  /**
   * Private; instances come only from create(), and construction stores the providers without
   * calling any of them.
   */
  private ScreenPresenterFactory(Provider<PresenterDependencies> presenterDeps,
      Provider<AppCompatActivity> activity, Provider<PresenterConfig> presenterConfig,
      Provider<SettingsRepository> settingsRepository,
      Provider<CheckoutSession> checkoutSession, Provider<SignInService> signInService) {
    this.presenterDeps = presenterDeps;
    this.activity = activity;
    this.presenterConfig = presenterConfig;
    this.settingsRepository = settingsRepository;
    this.checkoutSession = checkoutSession;
    this.signInService = signInService;
  }

  @Override
  public CheckoutController get() {
    // Arguments are evaluated left to right, so presenterDeps is resolved first and signInService
    // last, and any provider with side effects runs in that order.
    return Preconditions.checkNotNullFromProvides(ServiceModule.services.screenPresenter(presenterDeps.get(), activity.get(), presenterConfig.get(), settingsRepository.get(), checkoutSession.get(), signInService.get()));
  }

  public static ScreenPresenterFactory create(
      Provider<PresenterDependencies> presenterDeps, Provider<AppCompatActivity> activity,
      Provider<PresenterConfig> presenterConfig, Provider<SettingsRepository> settingsRepository,
      Provider<CheckoutSession> checkoutSession, Provider<SignInService> signInService) {
    // All six provider types differ, so a mis-ordered call fails to compile.
    return new ScreenPresenterFactory(presenterDeps, activity, presenterConfig, settingsRepository, checkoutSession, signInService);
  }

  /** Proxies {@link ServiceModule#screenPresenter(PresenterDependencies, AppCompatActivity, PresenterConfig, SettingsRepository, CheckoutSession, SignInService)}. */
  public static CheckoutController proxyScreenPresenter(PresenterDependencies presenterDeps,
      AppCompatActivity activity, PresenterConfig presenterConfig, SettingsRepository settingsRepository,
      CheckoutSession checkoutSession, SignInService signInService) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.services.screenPresenter(presenterDeps, activity, presenterConfig, settingsRepository, checkoutSession, signInService));
  }
}
