package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import presenters.PresenterDependencies;
import presenters.PresenterConfig;
import androidx.appcompat.app.d_2;
import analytics.SettingsRepository;
import checkout.CheckoutController;
import presentation.CheckoutSession;
import signin.SignInService;

/**
 * Builds CheckoutController through ServiceModule.services.screenPresenter from six dependencies,
 * including the activity held as d_2. Each get() resolves them all and calls the module again.
 */
public final class ScreenPresenterFactory implements e_2<CheckoutController> {
  private final j_2<PresenterDependencies> presenterDeps;

  /**
   * The activity is supplied through a provider, so it is read when get() runs rather than when
   * the factory is created.
   */
  private final j_2<d_2> activity;

  private final j_2<PresenterConfig> presenterConfig;

  private final j_2<SettingsRepository> settingsRepository;

  private final j_2<CheckoutSession> checkoutSession;

  private final j_2<SignInService> signInService;

  private ScreenPresenterFactory(j_2<PresenterDependencies> presenterDeps,
      j_2<d_2> activity, j_2<PresenterConfig> presenterConfig,
      j_2<SettingsRepository> settingsRepository,
      j_2<CheckoutSession> checkoutSession, j_2<SignInService> signInService) {
    this.presenterDeps = presenterDeps;
    this.activity = activity;
    this.presenterConfig = presenterConfig;
    this.settingsRepository = settingsRepository;
    this.checkoutSession = checkoutSession;
    this.signInService = signInService;
  }

  @Override
  public CheckoutController get() {
    // The argument order must match screenPresenter: dependencies, activity, config, settings,
    // session, sign-in service.
    return i_2.d(ServiceModule.services.screenPresenter(presenterDeps.get(), activity.get(), presenterConfig.get(), settingsRepository.get(), checkoutSession.get(), signInService.get()));
  }

  public static ScreenPresenterFactory create(
      j_2<PresenterDependencies> presenterDeps, j_2<d_2> activity,
      j_2<PresenterConfig> presenterConfig, j_2<SettingsRepository> settingsRepository,
      j_2<CheckoutSession> checkoutSession, j_2<SignInService> signInService) {
    return new ScreenPresenterFactory(presenterDeps, activity, presenterConfig, settingsRepository, checkoutSession, signInService);
  }

  /** Proxies {@link ServiceModule#screenPresenter(PresenterDependencies, d_2, PresenterConfig, SettingsRepository, CheckoutSession, SignInService)}. */
  public static CheckoutController proxyScreenPresenter(PresenterDependencies presenterDeps,
      d_2 activity, PresenterConfig presenterConfig, SettingsRepository settingsRepository,
      CheckoutSession checkoutSession, SignInService signInService) {
    return i_2.d(ServiceModule.services.screenPresenter(presenterDeps, activity, presenterConfig, settingsRepository, checkoutSession, signInService));
  }
}
