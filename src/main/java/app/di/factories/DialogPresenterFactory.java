/*
 * get() reads an AppCompatActivity, an ItemRepository and a ScreenStorage from three providers and
 * passes them, in that order, to provide(). provide() returns CoreModule's presenter, or throws
 * NullPointerException if it is null. The constructor is private, so create() is the only entry
 * point. These inputs differ from those of ActivityModule.provideScreenPresenter, which builds its
 * ScreenPresenter from a Navigator and a CheckoutController.
 */
package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import presenter.ScreenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import repositories.ItemRepository;
import persistence.ScreenStorage;

/**
 * Produces the ScreenPresenter binding from CoreModule.provideScreenPresenter. It needs an
 * AppCompatActivity, so it resolves only in a graph that binds one, as ActivityModule does.
 */
public final class DialogPresenterFactory implements Factory<ScreenPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Supplies the ItemRepository, which provide() receives as its parameter named presenter.
   */
  private final Provider<ItemRepository> presenterProvider;

  private final Provider<ScreenStorage> sessionProvider;

  private DialogPresenterFactory(Provider<AppCompatActivity> activityProvider,
      Provider<ItemRepository> presenterProvider, Provider<ScreenStorage> sessionProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ScreenPresenter get() {
    return provide(activityProvider.get(), presenterProvider.get(), sessionProvider.get());
  }

  public static DialogPresenterFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<ItemRepository> presenterProvider, Provider<ScreenStorage> sessionProvider) {
    return new DialogPresenterFactory(activityProvider, presenterProvider, sessionProvider);
  }

  public static ScreenPresenter provide(AppCompatActivity activity, ItemRepository presenter,
      ScreenStorage session) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideScreenPresenter(activity, presenter, session));
  }
}
